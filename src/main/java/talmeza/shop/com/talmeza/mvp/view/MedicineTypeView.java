/*
 * Extends BaseView to receive medicine categories as a list of SelectMainBean and scrolling
 * pictures as a list of strings.
 */
package talmeza.shop.com.talmeza.mvp.view;

import java.util.List;

import talmeza.shop.com.talmeza.bean.SelectMainBean;
import talmeza.shop.com.talmeza.mvp.BaseView;

public interface MedicineTypeView extends BaseView {
    void getMedicineTypeDataOnSuccess( List<SelectMainBean> selectMainBeans);

    void getMedicineScroolPictureOnSuccess(List<String> pics);
}
