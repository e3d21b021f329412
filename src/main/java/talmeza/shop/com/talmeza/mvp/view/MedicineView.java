/*
 * Receives medicine list results and medicine detail results, each as a map keyed by strings.
 */
package talmeza.shop.com.talmeza.mvp.view;

import java.util.Map;

public interface MedicineView {
    void getMedicineDataOnSuccess(Map<String,Object> map);

    void getMedicineDetailsDataOnSuccess(Map<String,Object> map);
}
