/*
 * Extends BaseView with one callback that receives nursing information as a string-keyed map.
 */
package talmeza.shop.com.talmeza.view;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.BaseView;

public interface NursingView extends BaseView {
    void getNursingInfoSuccess(Map<String,Object> map);
}
