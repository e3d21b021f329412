/*
 * Loads a paged expert list and a single expert's details over HTTP POST with xUtils and maps the
 * JSON replies onto ExpertBean objects. List success goes to getExpertInfoDataSuccess, detail
 * success to getExpertDetailsOnSuccess, detail errors to OnFaliure under "message", and every list
 * miss to OnSuccess with text under "data". Both methods write into one shared map that is never
 * cleared, and the list method appends into one shared list across pages.
 */
package talmeza.shop.com.talmeza.mvp.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import talmeza.shop.com.talmeza.bean.ExpertBean;
import talmeza.shop.com.talmeza.mvp.callback.ExpertCallback;
import talmeza.shop.com.talmeza.mvp.interactror.ExpertInteractor;
import talmeza.shop.com.talmeza.utils.JsonHelper;

public class ExpertInteractorImpl implements ExpertInteractor {
    /**
     * Used only by the list request; getExpertDetails creates a local instance that shadows this
     * field.
     */
    private HttpUtils httpUtils = new HttpUtils();
    private Map<String, Object> datas = new HashMap<>();
    /**
     * Grows page by page; only a successful call whose params carry clear true empties it.
     */
    private List<ExpertBean> expertList = new ArrayList<>();


    /**
     * params must hold "clear" as a Boolean whenever the reply's state is "0": the cast unboxes
     * it, so a missing entry throws NullPointerException and a non-Boolean throws
     * ClassCastException.
     */
    @Override
    public void getExpertListInfo(final Map<String, Object> params, final ExpertCallback callback) {
        RequestParams requestParams = new RequestParams();
        // tc_id 29 and page size 10 are fixed; only PageIndex comes from params.
        requestParams.addBodyParameter("tc_id", "29");
        // Concatenation turns a missing PageIndex into the text "null"; an Integer 2 is sent as
        // "2".
        requestParams.addBodyParameter("PageIndex", params.get("PageIndex") + "");
        requestParams.addBodyParameter("PageSize", "10");

        final String url = "http://203.0.113.10:55/hander/dyf_druglist.ashx";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result != null) {
                    String code = JsonHelper.getStateCode(responseInfo.result, "state");
                    if ("0".equals(code)) {
                        // clear is read only after state "0", so a reply with any other state
                        // never empties the list.
                        boolean clear = (boolean) params.get("clear");
                        if (clear) {
                            expertList.clear();
                        }
                        String data = JsonHelper.getStateCode(responseInfo.result, "list");
                        LogUtils.i("-------专家" + data);
                        // JsonHelper.jsonArraytoList turns each array element into a map of the
                        // listed keys, which the loop then copies field by field into a new bean.
                        List<Map<String, Object>> list = JsonHelper.jsonArraytoList(data, new String[]{"g_id",
                                "g_img", "g_name", "g_typenameo", "g_typenamet", "g_zhichcheng", "g_describe"});
                        for (int i = 0; i < list.size(); i++) {
                            ExpertBean expertBean = new ExpertBean();
                            expertBean.setId(list.get(i).get("g_id").toString());
                            expertBean.setHeadIcon(list.get(i).get("g_img").toString());
                            // Major is taken from g_typenamet and office from g_zhichcheng.
                            expertBean.setMajor(list.get(i).get("g_typenamet").toString());
                            expertBean.setName(list.get(i).get("g_name").toString());
                            expertBean.setOffice(list.get(i).get("g_zhichcheng").toString());
                            expertBean.setIntroduces(list.get(i).get("g_describe").toString());
                            expertList.add(expertBean);
                        }
                        // The shared list itself goes into the map, so earlier pages are included
                        // unless a call cleared them.
                        datas.put("data", expertList);
                        callback.getExpertInfoDataSuccess(datas);
                    } else {
                        datas.put("data", "暂无数据!");
                        callback.OnSuccess(datas);
                    }
                } else {
                    // A null body, a state other than "0" and a network failure all report through
                    // OnSuccess with text under "data", so the view receives either a String or a
                    // list under that key.
                    datas.put("data", "暂无数据!");
                    callback.OnSuccess(datas);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                datas.put("data", "暂无数据!");
                callback.OnSuccess(datas);
            }
        });
    }

    /**
     * Reads only the first element of the list array; an empty array makes getJSONObject(0) throw,
     * which is reported as a parse error.
     */
    @Override
    public void getExpertDetails(RequestParams requestParams, final ExpertCallback callback) {
        final HttpUtils httpUtils = new HttpUtils();
        final String url = "http://203.0.113.10:55/hander/dyf_druginfo.ashx";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("---data-----" +responseInfo.result);
                String code = JsonHelper.getStateCode(responseInfo.result, "state");
                if ("0".equals(code)) {
                    try {
                        JSONArray  jsonArray = new JSONArray(JsonHelper.getStateCode(responseInfo.result, "list"));
                        JSONObject data = jsonArray.getJSONObject(0);
                        // A fresh bean per reply, so no field carries over from an earlier expert.
                        ExpertBean expertBean = new ExpertBean();
                        expertBean.setPics(data.optString("g_img"));
                        expertBean.setName(data.optString("g_name"));
                        expertBean.setTitle(data.optString("g_typenameo"));
                        // Expert type is set only when g_otherbz has more than one character;
                        // otherwise the bean keeps its default.
                        if (data.optString("g_otherbz").length() > 1){
                            expertBean.setExpertType(data.optString("g_otherbz"));
                        }
                        expertBean.setIntroduces(data.optString("g_content"));
                        expertBean.setExpertProfessional(data.optString("g_typenamet"));
                        // datas is never cleared, so a message key from an earlier failure travels
                        // alongside data.
                        datas.put("data", expertBean);
                        callback.getExpertDetailsOnSuccess(datas);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        datas.put("message", "解析错误");
                        callback.OnFaliure(datas);
                    }
                } else {
                    datas.put("message", "加载失败");
                    callback.OnFaliure(datas);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                datas.put("message", "加载失败");
                callback.OnFaliure(datas);

            }
        });
    }
}
