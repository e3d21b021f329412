/*
 * Bridges an ExpertView and an ExpertInteractorImpl: the two request methods show the view's
 * dialog and start the matching interactor call with this presenter as the callback, and each of
 * the four callback methods hides the dialog and forwards the result map to its matching view
 * method. The list call answers through getExpertInfoDataSuccess or OnSuccess, the detail call
 * through getExpertDetailsOnSuccess or OnFaliure.
 */
package talmeza.shop.com.talmeza.mvp.impl;

import com.lidroid.xutils.http.RequestParams;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.callback.ExpertCallback;
import talmeza.shop.com.talmeza.mvp.interactror.ExpertInteractor;
import talmeza.shop.com.talmeza.mvp.presenter.ExpertPresenter;
import talmeza.shop.com.talmeza.view.ExpertView;

public class ExpertPresenterImpl implements ExpertPresenter, ExpertCallback {
    private ExpertView expertView;
    private ExpertInteractor expertInteractor;

    public ExpertPresenterImpl(ExpertView mexpertView) {
        expertView = mexpertView;
        expertInteractor = new ExpertInteractorImpl();
    }

    @Override
    public void getExpertInfoDataSuccess(Map<String, Object> successInfo) {
        expertView.hideDialog();
        expertView.getExpertInfoSuccess(successInfo);
    }

    @Override
    public void getExpertDetailsOnSuccess(Map<String, Object> successInfo) {
        expertView.hideDialog();
        expertView.getExpertDetailsOnSuccess(successInfo);
    }


    @Override
    public void OnSuccess(Map<String, Object> data) {
        expertView.hideDialog();
        expertView.showSuccessMessage(data);
    }

    @Override
    public void OnFaliure(Map<String, Object> data) {
        expertView.hideDialog();
        expertView.showFailureMessage(data);
    }

    @Override
    public void getExpertinfo(Map<String, Object> params) {
        expertView.showDialog();
        expertInteractor.getExpertListInfo(params, this);
    }

    /**
     * Unlike getExpertinfo, the request is started before the dialog is shown.
     */
    @Override
    public void getExpertDetails(RequestParams requestParams) {
        expertInteractor.getExpertDetails(requestParams, this);
        expertView.showDialog();
    }
}
