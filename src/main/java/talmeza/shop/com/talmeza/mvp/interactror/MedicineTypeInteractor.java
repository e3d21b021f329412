/*
 * Declares fetching of medicine category data and of scrolling picture data; both report to a
 * MedicineTypeCallBack.
 */
package talmeza.shop.com.talmeza.mvp.interactror;

import com.lidroid.xutils.http.RequestParams;

import talmeza.shop.com.talmeza.mvp.callback.MedicineTypeCallBack;

public interface MedicineTypeInteractor {
    void getMedicineTypeData(RequestParams param,MedicineTypeCallBack callBack);

    void getScrollPictureData(RequestParams params,MedicineTypeCallBack callback);
}
