/*
 * Adds one map-based success callback for nursing list data to BaseCallback's success and failure
 * methods.
 */
package talmeza.shop.com.talmeza.mvp.callback;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.BaseCallback;

public interface NursingCallback extends BaseCallback {

    void getNursingDataInfoSuccess(Map<String,Object> data);

}
