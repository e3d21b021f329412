/*
 * Declares the success and failure callbacks through which results report back, each carrying a
 * map.
 */
package talmeza.shop.com.talmeza.mvp;

import java.util.Map;

/**
 * @Description: P层基类
 */
public interface BaseCallback {

    void OnSuccess(Map<String, Object> data);

    void OnFaliure(Map<String,Object> data);
}
