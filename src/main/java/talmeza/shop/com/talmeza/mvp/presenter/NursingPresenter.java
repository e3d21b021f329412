/*
 * Declares the presenter request for nursing information, with a refresh flag.
 */
package talmeza.shop.com.talmeza.mvp.presenter;

import com.lidroid.xutils.http.RequestParams;

public interface NursingPresenter {
    void getNursinginfo(RequestParams params,boolean isRefresh);
}
