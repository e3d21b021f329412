/*
 * Declares two map-based success callbacks for medicine data; it does not extend BaseCallback, so
 * it has no failure callback.
 */
package talmeza.shop.com.talmeza.mvp.callback;

import java.util.Map;

public interface MedicineCallback  {

    // 获取详细列表
    void getMedicineDataDetailsOnSuccess(Map<String, Object> data);

    void getMedicineDataOnSuccess(Map<String, Object> data);

}
