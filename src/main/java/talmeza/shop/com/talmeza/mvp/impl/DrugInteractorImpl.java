/*
 * Fetches drug lists, drug details and search results by POSTing the caller's RequestParams with
 * xUtils HttpUtils and turning the JSON reply into DrugstoreBean objects. Each method reads the
 * reply's state and list values through JsonHelper, builds beans only when state is "0", and
 * reports through BaseCallback: OnSuccess with the result under "data", or OnFaliure with text
 * under "message". The three methods share one result map, and the list and search methods share
 * one bean list, so results of one call persist into the next unless cleared. Detail requests
 * reuse a single DrugstoreBean instance across calls.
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

import talmeza.shop.com.talmeza.bean.DrugstoreBean;
import talmeza.shop.com.talmeza.mvp.BaseCallback;
import talmeza.shop.com.talmeza.mvp.interactror.DrugInteractor;
import talmeza.shop.com.talmeza.utils.JsonHelper;

public class DrugInteractorImpl implements DrugInteractor {
    /**
     * Single map handed to every callback from all three methods; callers receive this same
     * object, so its contents change when a later request completes.
     */
    private Map<String, Object> datas = new HashMap<String, Object>();
    /**
     * Accumulates list and search results across pages; a call with clear false appends to
     * whatever either method left here.
     */
    private List<DrugstoreBean> beans = new ArrayList<>();
    /**
     * Reused by every detail request, so a field the new reply does not set keeps its value from
     * the previous one.
     */
    private DrugstoreBean bean = new DrugstoreBean();

    /**
     * When clear is true the accumulated list is emptied on any HTTP success, before state is
     * checked, so a reply with a non-zero state still leaves the list empty. Unlike the other two
     * methods, datas is not cleared first, so a message key from an earlier failure stays in the
     * map passed to OnSuccess.
     */
    @Override
    public void getDrugData(RequestParams requestParams, final boolean clear, final BaseCallback callback) {
        final HttpUtils httpUtils = new HttpUtils();
        final String url = "http://203.0.113.10:55/hander/dyf_druglist.ashx";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (clear) {
                    beans.clear();
                }
                LogUtils.i("----->>> DrugData----" + ">>>" + responseInfo.result);
                String state = JsonHelper.getStateCode(responseInfo.result, "state");
                // Putting "0" on the left keeps a null state from throwing; any other value,
                // including null, goes to the no-data branch.
                if ("0".equals(state)) {
                    try {
                        // The list value is parsed again as a JSON array; a value that is not a
                        // JSON array throws JSONException and lands in the catch.
                        JSONArray dArray = new JSONArray(JsonHelper.getStateCode(responseInfo.result, "list"));
                        for (int i = 0; i < dArray.length(); i++) {
                            JSONObject dObject = dArray.getJSONObject(i);
                            DrugstoreBean drugstoreBean = new DrugstoreBean();
                            drugstoreBean.setId(dObject.optString("g_id"));
                            // The image path is the server's upload directory with the relative
                            // file name from g_img appended.
                            drugstoreBean.setImagePath("http://203.0.113.10:55/upload/" + dObject.optString("g_img"));
                            drugstoreBean.setName(dObject.optString("g_name"));
                            // getString, unlike the optString calls, throws when g_describe is
                            // absent; the whole reply then reports a parse failure while beans
                            // added for earlier items stay in the list. Example: with three items
                            // and the second lacking g_describe, one bean is added, then OnFaliure
                            // fires.
                            drugstoreBean.setDescription(dObject.getString("g_describe"));
                            drugstoreBean.setPrice(dObject.optString("g_chengpinmon"));
                            beans.add(drugstoreBean);
                        }
                        // The map holds the shared list itself, so the view sees later appends and
                        // clears made by following requests.
                        datas.put("data", beans);
                        callback.OnSuccess(datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        datas.put("message", "解析失败");
                        callback.OnFaliure(datas);
                    }
                } else {
                    datas.put("message", "暂无数据");
                    callback.OnFaliure(datas);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network or HTTP errors report a fixed message; neither the exception nor its
                // text s is passed on.
                datas.put("message", "加载失败");
                callback.OnFaliure(datas);
            }
        });
    }

    /**
     * datas is cleared first here, so only keys from this reply reach the callback.
     */
    @Override
    public void getDrugDetailsData(RequestParams requestParams, final BaseCallback callback) {
        final HttpUtils httpUtils = new HttpUtils();
        final String url = "http://203.0.113.10:55/hander/dyf_druginfo.ashx";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("--->> drugDetails --->>" + responseInfo.result);
                datas.clear();
                String state = JsonHelper.getStateCode(responseInfo.result, "state");
                if ("0".equals(state)) {
                    try {
                        JSONArray dArray = new JSONArray(JsonHelper.getStateCode(responseInfo.result, "list"));
                        // Every element overwrites the same bean, so with several elements the
                        // last one wins, and with an empty array the bean from the previous call
                        // is sent unchanged.
                        for (int i = 0; i < dArray.length(); i++) {
                            JSONObject dObject = dArray.getJSONObject(i);
                            bean.setId(dObject.optString("g_id"));
                            bean.setName(dObject.optString("g_name"));
                            // Unlike the list methods, the price gets a currency suffix, so a
                            // g_chengpinmon of 12.5 becomes "12.5元".
                            bean.setPrice(dObject.optString("g_chengpinmon") + "元");
                            bean.setFactory(dObject.optString("g_sccj"));
                            // Here g_img is stored raw, without the upload-directory prefix the
                            // list methods add.
                            bean.setPics(dObject.optString("g_img"));
                            bean.setNorms(dObject.optString("g_danwei"));
                            bean.setFunction(dObject.optString("g_content"));
                            bean.setApproval_number(dObject.optString("g_beizhu"));
                            // Only values longer than one character replace the drug class; an
                            // empty or one-character g_otherbz leaves the value from an earlier
                            // detail reply in place.
                            if (dObject.optString("g_otherbz").length() > 1)
                                bean.setDrugClass(dObject.optString("g_otherbz"));
                            bean.setMessage(dObject.optString("g_yyts"));
                        }
                        datas.put("data", bean);
                        callback.OnSuccess(datas);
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

    /**
     * Same parsing as getDrugData against the search endpoint, but datas is cleared first and the
     * shared list is emptied only once state is "0", so a no-data reply keeps the previous results
     * in the list.
     */
    @Override
    public void getDrugSearchData(RequestParams requestParams, final boolean clear, final BaseCallback callback) {
        final HttpUtils httpUtils = new HttpUtils();
        final String url = "http://203.0.113.10:55/hander/dyf_search.ashx";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("--->> drugSearch --->>" + responseInfo.result);
                datas.clear();
                String state = JsonHelper.getStateCode(responseInfo.result, "state");
                if ("0".equals(state)) {
                    if (clear) {
                        beans.clear();
                    }
                    try {
                        JSONArray dArray = new JSONArray(JsonHelper.getStateCode(responseInfo.result, "list"));
                        for (int i = 0; i < dArray.length(); i++) {
                            JSONObject dObject = dArray.getJSONObject(i);
                            DrugstoreBean drugstoreBean = new DrugstoreBean();
                            drugstoreBean.setId(dObject.optString("g_id"));
                            drugstoreBean.setImagePath("http://203.0.113.10:55/upload/" + dObject.optString("g_img"));
                            drugstoreBean.setName(dObject.optString("g_name"));
                            drugstoreBean.setDescription(dObject.getString("g_describe"));
                            drugstoreBean.setPrice(dObject.optString("g_chengpinmon"));
                            beans.add(drugstoreBean);
                        }
                        datas.put("data", beans);
                        callback.OnSuccess(datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        datas.put("message", "解析失败");
                        callback.OnFaliure(datas);
                    }
                } else {
                    datas.put("message", "暂无数据");
                    callback.OnFaliure(datas);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Unlike the other failure handlers, this one appends the error text s to the
                // message.
                datas.put("message", "加载失败" + "-------" + s);
                callback.OnFaliure(datas);
            }
        });
    }
}
