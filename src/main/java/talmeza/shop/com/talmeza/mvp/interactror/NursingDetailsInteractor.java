/*
 * Declares a single request for nursing details, whose result goes to a NursingDetailsCallback.
 */
package talmeza.shop.com.talmeza.mvp.interactror;

import com.lidroid.xutils.http.RequestParams;

import talmeza.shop.com.talmeza.mvp.callback.NursingDetailsCallback;

public interface NursingDetailsInteractor {
    void getNursingDetailsInfo(RequestParams params,NursingDetailsCallback callback);
}
