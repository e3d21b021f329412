/*
 * Declares one presenter request for pharmacy data built from RequestParams.
 */
package talmeza.shop.com.talmeza.mvp.presenter;

import com.lidroid.xutils.http.RequestParams;

public interface PharmacyPresenter {
    void getPharmacyData(RequestParams params);
}
