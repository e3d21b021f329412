/*
 * Implements MedicineInteractor with two empty methods, so neither sends a request nor invokes the
 * callback it receives.
 */
package talmeza.shop.com.talmeza.mvp.impl;

import com.lidroid.xutils.http.RequestParams;

import talmeza.shop.com.talmeza.mvp.BaseCallback;
import talmeza.shop.com.talmeza.mvp.interactror.MedicineInteractor;

public class MedicineInteractorImpl implements MedicineInteractor {

    @Override
    public void getMedicineData(RequestParams requestParams, BaseCallback baseCallback) {

    }

    @Override
    public void getMedicineDetailsData(RequestParams requestParams, BaseCallback baseCallback) {

    }
}
