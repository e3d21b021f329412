/*
 * Declares the presenter's drug requests. List and search calls take a refresh flag, and the
 * details call does not.
 */
package talmeza.shop.com.talmeza.mvp.presenter;

import com.lidroid.xutils.http.RequestParams;

public interface DrugPresenter {
    void getDrugData(RequestParams params,boolean isRefresh);

    void getDrugDetailsData(RequestParams params);

    void getDrugSearchData(RequestParams params,boolean isRefresh);
}
