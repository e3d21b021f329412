/*
 * Extends BaseView with one callback that receives nursing details as a string-keyed map.
 */
package talmeza.shop.com.talmeza.mvp.view;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.BaseView;

public interface NursingDetailsView extends BaseView {
    void getNursingDetailsOnSuccess(Map<String,Object> map);
}
