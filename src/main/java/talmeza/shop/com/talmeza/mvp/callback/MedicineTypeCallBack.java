/*
 * Extends BaseCallback with two typed success callbacks, one delivering category beans and one a
 * list of picture strings, matching the List types MedicineFragment's view methods take.
 */
package talmeza.shop.com.talmeza.mvp.callback;

import java.util.List;

import talmeza.shop.com.talmeza.bean.SelectMainBean;
import talmeza.shop.com.talmeza.mvp.BaseCallback;

public interface MedicineTypeCallBack extends BaseCallback{

    // 获取药物分类数据
    void getMedicineTypeOnSuccess(List<SelectMainBean> data);

    void getMedicineScrollPictureOnSuccess(List<String> data);
}
