/*
 * Adds one map-based success callback for nursing detail data to BaseCallback's success and
 * failure methods.
 */
package talmeza.shop.com.talmeza.mvp.callback;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.BaseCallback;

public interface NursingDetailsCallback extends BaseCallback {

    // 获取详细列表
    void getNursingDetailsSuccess(Map<String, Object> data);


}
