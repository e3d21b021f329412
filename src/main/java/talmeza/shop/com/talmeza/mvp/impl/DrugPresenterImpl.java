/*
 * Connects a BaseView to a DrugInteractorImpl: each request method shows the view's dialog and
 * starts the matching interactor call with this presenter as the callback, and both callback
 * methods hide the dialog before forwarding the result map to the view.
 */
package talmeza.shop.com.talmeza.mvp.impl;

import com.lidroid.xutils.http.RequestParams;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.BaseCallback;
import talmeza.shop.com.talmeza.mvp.BaseView;
import talmeza.shop.com.talmeza.mvp.interactror.DrugInteractor;
import talmeza.shop.com.talmeza.mvp.presenter.DrugPresenter;

public class DrugPresenterImpl implements DrugPresenter, BaseCallback {
    private BaseView baseView;
    /**
     * Created once per presenter, so the interactor's shared list and map last as long as this
     * presenter does.
     */
    private DrugInteractor interactor;

    public DrugPresenterImpl(BaseView baseView) {
        this.baseView = baseView;
        interactor = new DrugInteractorImpl();
    }

    @Override
    public void getDrugData(RequestParams requestParams, boolean clear) {
        baseView.showDialog();
        interactor.getDrugData(requestParams, clear, this);
    }

    @Override
    public void getDrugDetailsData(RequestParams requestParams) {
        baseView.showDialog();
        interactor.getDrugDetailsData(requestParams, this);
    }

    @Override
    public void getDrugSearchData(RequestParams requestParams, boolean clear) {
        baseView.showDialog();
        interactor.getDrugSearchData(requestParams, clear, this);
    }

    /**
     * The dialog is hidden before the map is shown, for success and failure alike; the map is the
     * interactor's shared one, not a copy.
     */
    @Override
    public void OnSuccess(Map<String, Object> data) {
        baseView.hideDialog();
        baseView.showSuccessMessage(data);
    }

    @Override
    public void OnFaliure(Map<String, Object> data) {
        baseView.hideDialog();
        baseView.showFailureMessage(data);
    }
}
