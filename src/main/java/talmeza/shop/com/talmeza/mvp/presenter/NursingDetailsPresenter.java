/*
 * Declares one presenter request that loads nursing details from RequestParams.
 */
package talmeza.shop.com.talmeza.mvp.presenter;

import com.lidroid.xutils.http.RequestParams;

public interface NursingDetailsPresenter {
    void getNursingDetailsData(RequestParams params);
}
