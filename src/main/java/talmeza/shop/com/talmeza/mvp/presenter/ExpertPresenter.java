/*
 * Declares presenter entry points for expert lists, which take a map of parameters, and expert
 * details, which take RequestParams.
 */
package talmeza.shop.com.talmeza.mvp.presenter;

import com.lidroid.xutils.http.RequestParams;

import java.util.Map;

public interface ExpertPresenter {
    /**
     * 获取专家列表信息。
     */
    void getExpertinfo(Map<String, Object> params);

    /**
     * 获取专家详细信息。
     */
    void getExpertDetails(RequestParams params);
}
