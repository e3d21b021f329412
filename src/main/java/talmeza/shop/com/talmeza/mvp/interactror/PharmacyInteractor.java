/*
 * Declares one pharmacy data request that reports its result through a BaseCallback.
 */
package talmeza.shop.com.talmeza.mvp.interactror;

import com.lidroid.xutils.http.RequestParams;

import talmeza.shop.com.talmeza.mvp.BaseCallback;

public interface PharmacyInteractor {
    void getPharmacyData(RequestParams params,BaseCallback callback);
}
