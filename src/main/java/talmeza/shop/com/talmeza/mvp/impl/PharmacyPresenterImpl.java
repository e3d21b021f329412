/*
 * Connects a BaseView to a PharmacyInteratorImpl for the pharmacy list and serves as its
 * BaseCallback. getPharmacyData shows the dialog and starts the request. Both callbacks hide the
 * dialog and then pass the map to the view's success or failure message.
 */
package talmeza.shop.com.talmeza.mvp.impl;

import com.lidroid.xutils.http.RequestParams;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.BaseCallback;
import talmeza.shop.com.talmeza.mvp.BaseView;
import talmeza.shop.com.talmeza.mvp.interactror.PharmacyInteractor;
import talmeza.shop.com.talmeza.mvp.presenter.PharmacyPresenter;

public class PharmacyPresenterImpl implements PharmacyPresenter,BaseCallback {

    private BaseView baseView;
    private PharmacyInteractor interactor;
    /**
     * The interactor is built here, so its map and list belong to this presenter.
     */
    public PharmacyPresenterImpl(BaseView baseView){
        this.baseView=baseView;
        this.interactor=new PharmacyInteratorImpl();
    }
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

    @Override
    public void getPharmacyData(RequestParams requestParams) {
        // The dialog is shown before the request, and both callback paths hide it.
        baseView.showDialog();
        interactor.getPharmacyData(requestParams,this);

    }
}
