/*
 * Implements MedicinePresenter and MedicineCallback with empty bodies: the constructor keeps no
 * reference to the BaseView, the request methods start no interactor call, and the two callback
 * methods forward nothing.
 */
package talmeza.shop.com.talmeza.mvp.impl;

import com.lidroid.xutils.http.RequestParams;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.BaseView;
import talmeza.shop.com.talmeza.mvp.callback.MedicineCallback;
import talmeza.shop.com.talmeza.mvp.presenter.MedicinePresenter;

public class MedicinePresenterImpl implements MedicinePresenter, MedicineCallback {

    public MedicinePresenterImpl(BaseView baseView) {

    }

    @Override
    public void getMedicineData(RequestParams requestParams) {

    }

    @Override
    public void getMedicineDetailsData(RequestParams requestParams) {

    }

    @Override
    public void getMedicineDataOnSuccess(Map<String, Object> data) {

    }

    @Override
    public void getMedicineDataDetailsOnSuccess(Map<String, Object> data) {

    }
}
