/*
 * Joins a NursingDetailsView to a NursingDetailsInteractorImpl and serves as its callback.
 * getNursingDetailsData shows the dialog and starts the request. Each callback hides the dialog
 * before handing the result map to the view.
 */
package talmeza.shop.com.talmeza.mvp.impl;

import com.lidroid.xutils.http.RequestParams;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.callback.NursingDetailsCallback;
import talmeza.shop.com.talmeza.mvp.interactror.NursingDetailsInteractor;
import talmeza.shop.com.talmeza.mvp.presenter.NursingDetailsPresenter;
import talmeza.shop.com.talmeza.mvp.view.NursingDetailsView;

public class NursingDetailsPresenterImpl implements NursingDetailsPresenter,NursingDetailsCallback {
    private NursingDetailsView nursingDetailsView;
    private NursingDetailsInteractor nursingDetailsInteractor;
    /**
     * The interactor is created here, so each presenter owns its own request map.
     */
    public NursingDetailsPresenterImpl(NursingDetailsView mnursingDetailsView){
        nursingDetailsView=mnursingDetailsView;
        nursingDetailsInteractor=new NursingDetailsInteractorImpl();
    }
    @Override
    public void getNursingDetailsSuccess(Map<String, Object> successInfo) {
        nursingDetailsView.hideDialog();
        nursingDetailsView.getNursingDetailsOnSuccess(successInfo);
    }

    @Override
    public void OnSuccess(Map<String, Object> data) {
        nursingDetailsView.hideDialog();
        nursingDetailsView.showSuccessMessage(data);
    }

    @Override
    public void OnFaliure(Map<String, Object> data) {
        nursingDetailsView.hideDialog();
        nursingDetailsView.showFailureMessage(data);
    }

    @Override
    public void getNursingDetailsData(RequestParams requestParams) {
        // The dialog is shown first, because every callback path hides it when the request ends.
        nursingDetailsView.showDialog();
        nursingDetailsInteractor.getNursingDetailsInfo(requestParams,this);
    }
}
