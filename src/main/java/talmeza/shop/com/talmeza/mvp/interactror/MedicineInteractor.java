/*
 * Declares fetching of medicine lists and medicine details from RequestParams, with each outcome
 * reported through a BaseCallback.
 */
package talmeza.shop.com.talmeza.mvp.interactror;

import com.lidroid.xutils.http.RequestParams;

import talmeza.shop.com.talmeza.mvp.BaseCallback;

public interface MedicineInteractor {
    void getMedicineData(RequestParams params,BaseCallback callback);

    void getMedicineDetailsData(RequestParams params,BaseCallback callback);
}
