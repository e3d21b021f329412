/*
 * Extends BaseView with callbacks that receive expert list results and expert details, each as a
 * string-keyed map.
 */
package talmeza.shop.com.talmeza.view;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.BaseView;

public interface ExpertView extends BaseView {
    void getExpertInfoSuccess(Map<String,Object> map);

    void getExpertDetailsOnSuccess(Map<String, Object> map);
}
