/*
 * Declares the two medicine-category presenter requests, each driven only by RequestParams with no
 * refresh flag.
 */
package talmeza.shop.com.talmeza.mvp.presenter;

import com.lidroid.xutils.http.RequestParams;

public interface MedicineTypePresenter {
    /**
     * 获取药品种类数据。
     */
    void getMedicineTypeData(RequestParams params);

    /**
     * 获取滚动图片数据。
     */
    void getScrollPictureData(RequestParams params);
}
