/*
 * Declares loading of the nursing list with a refresh flag, reporting to a NursingCallback.
 */
package talmeza.shop.com.talmeza.mvp.interactror;

import com.lidroid.xutils.http.RequestParams;

import talmeza.shop.com.talmeza.mvp.callback.NursingCallback;

public interface NursingInteractor {
    void getNursingListInfo(RequestParams params,boolean isRefresh,NursingCallback callback);
}
