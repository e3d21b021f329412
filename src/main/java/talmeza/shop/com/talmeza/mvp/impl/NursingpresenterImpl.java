/*
 * Connects a NursingView to a NursingInteractorImpl and acts as its callback. getNursinginfo shows
 * the dialog and passes the clear flag through to the interactor. Each callback hands the map to
 * the view and then hides the dialog.
 */
package talmeza.shop.com.talmeza.mvp.impl;

import com.lidroid.xutils.http.RequestParams;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.callback.NursingCallback;
import talmeza.shop.com.talmeza.mvp.interactror.NursingInteractor;
import talmeza.shop.com.talmeza.mvp.presenter.NursingPresenter;
import talmeza.shop.com.talmeza.view.NursingView;

public class NursingpresenterImpl implements NursingPresenter ,NursingCallback{
    private NursingView nursingView;
    private NursingInteractor nursingInteractor;
    public NursingpresenterImpl(NursingView mnursingView){
        nursingView=mnursingView;
        nursingInteractor=new NursingInteractorImpl();
    }
    @Override
    public void getNursingDataInfoSuccess(Map<String, Object> successInfo) {
        // The view gets the data before the dialog is hidden.
        nursingView.getNursingInfoSuccess(successInfo);
        nursingView.hideDialog();
    }

    @Override
    public void OnSuccess(Map<String, Object> data) {
        nursingView.showFailureMessage(data);
        nursingView.hideDialog();
    }

    @Override
    public void OnFaliure(Map<String, Object> data) {
        nursingView.showFailureMessage(data);
        nursingView.hideDialog();
    }

    @Override
    public void getNursinginfo(RequestParams requestParams, boolean clear) {
        // The clear flag is passed through unchanged, so the caller decides between reloading and
        // appending a page.
        nursingView.showDialog();
        nursingInteractor.getNursingListInfo(requestParams,clear,this);
    }
}
