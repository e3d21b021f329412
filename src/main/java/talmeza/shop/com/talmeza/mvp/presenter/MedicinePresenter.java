/*
 * Declares presenter requests for medicine lists and medicine details, each driven by
 * RequestParams.
 */
package talmeza.shop.com.talmeza.mvp.presenter;

import com.lidroid.xutils.http.RequestParams;

public interface MedicinePresenter {
    void getMedicineData(RequestParams params);

    void getMedicineDetailsData(RequestParams params);
}
