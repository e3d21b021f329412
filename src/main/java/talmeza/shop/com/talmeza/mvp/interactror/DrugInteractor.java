/*
 * Declares how drug lists, drug details and drug searches are fetched; list and search take a
 * refresh flag, and every result goes to a BaseCallback.
 */
package talmeza.shop.com.talmeza.mvp.interactror;

import com.lidroid.xutils.http.RequestParams;

import talmeza.shop.com.talmeza.mvp.BaseCallback;

public interface DrugInteractor {
    void getDrugData(RequestParams params, boolean isRefresh,BaseCallback callback);

    void getDrugDetailsData(RequestParams params,BaseCallback callback);

    void getDrugSearchData(RequestParams params,boolean isRefresh,BaseCallback callback);
}
