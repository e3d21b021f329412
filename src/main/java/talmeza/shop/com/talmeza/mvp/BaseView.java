/*
 * Declares the view side: success and failure messages as maps, plus showing and hiding a loading
 * dialog.
 */
package talmeza.shop.com.talmeza.mvp;

import java.util.Map;

/**
 * @Description: V基类
 */
public interface BaseView {

    void showSuccessMessage(Map<String, Object> data);

    void showFailureMessage(Map<String, Object> data);

    void showDialog();

    void hideDialog();

}
