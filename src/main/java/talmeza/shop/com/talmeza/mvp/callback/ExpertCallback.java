/*
 * Adds two expert-related success callbacks, each receiving a map, to BaseCallback's success and
 * failure methods.
 */
package talmeza.shop.com.talmeza.mvp.callback;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.BaseCallback;

public interface ExpertCallback extends BaseCallback {

    void getExpertDetailsOnSuccess(Map<String, Object> data);

    void getExpertInfoDataSuccess(Map<String,Object> data);
}
