/*
 * Declares how expert lists and expert details are fetched. The list takes a plain map of
 * parameters, and details take RequestParams.
 */
package talmeza.shop.com.talmeza.mvp.interactror;

import com.lidroid.xutils.http.RequestParams;

import java.util.Map;

import talmeza.shop.com.talmeza.mvp.callback.ExpertCallback;

public interface ExpertInteractor {
    void getExpertListInfo(Map<String,Object> params, ExpertCallback callback);

    void getExpertDetails(RequestParams params,ExpertCallback callback);
}
