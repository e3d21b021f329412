/*
 * Fetches the details of one item by POST and turns the first entry of the response's "list" array
 * into a NursingBean. The bean goes to the callback under the "data" key of a map that the
 * interactor reuses for every request. A non-"0" state, a parse error or a network failure each
 * send a "message" entry to OnFaliure instead.
 */
package talmeza.shop.com.talmeza.mvp.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import talmeza.shop.com.talmeza.bean.NursingBean;
import talmeza.shop.com.talmeza.mvp.callback.NursingDetailsCallback;
import talmeza.shop.com.talmeza.mvp.interactror.NursingDetailsInteractor;
import talmeza.shop.com.talmeza.utils.JsonHelper;

public class NursingDetailsInteractorImpl implements NursingDetailsInteractor {

    /**
     * One HttpUtils and one result map are made per interactor and reused for all of its requests.
     */
    private HttpUtils httpUtils;
    private Map<String,Object> datas;
    public NursingDetailsInteractorImpl(){
         httpUtils=new HttpUtils();
         datas=new HashMap<>();
    }
    @Override
    public void getNursingDetailsInfo(RequestParams requestParams, final NursingDetailsCallback callback) {
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.1:55/hander/dyf_druginfo.ashx",requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Each result starts from an empty map, so no entry of an earlier one goes along.
                datas.clear();
                LogUtils.i("--->>> responseInfo-----"+responseInfo.result);
                String code= JsonHelper.getStateCode(responseInfo.result,"state");
                if("0".equals(code)){
                    try {
                        JSONArray nArray=new JSONArray(JsonHelper.getStateCode(responseInfo.result,"list"));
                        // Only the first list entry is read. An empty list makes getJSONObject
                        // throw a JSONException, which is reported as a parse error below.
                        JSONObject nObject=nArray.getJSONObject(0);
                        NursingBean nursingBean=new  NursingBean();
                        nursingBean.setNursingId(nObject.optString("g_id"));
                        nursingBean.setPics(nObject.optString("g_img"));
                        // The type is set only when "g_otherbz" has two or more characters: a
                        // missing key (optString gives "") or a value like "A" is skipped, and the
                        // bean keeps whatever it held by default.
                        if(nObject.optString("g_otherbz").length()>1){
                            nursingBean.setNursingType(nObject.optString("g_otherbz"));
                        }
                        nursingBean.setNursingName(nObject.optString("g_name"));
                        nursingBean.setNursingContent(nObject.optString("g_content"));
                        nursingBean.setNursingPrice(nObject.optString("g_chengpinmon"));
                        nursingBean.setNusingTypeName(nObject.optString("g_typenameo"));
                        // The presenter passes this map on unchanged, so the view reads the bean
                        // back under "data".
                        datas.put("data",nursingBean);
                        callback.getNursingDetailsSuccess(datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        datas.put("message","解析错误");
                        callback.OnFaliure(datas);
                    }
                }else{
                    // Any state other than "0" reaches this branch without reading the list.
                    datas.put("message","加载失败");
                    callback.OnFaliure(datas);
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                // Clearing here means the failure map holds only the message.
                datas.clear();
                datas.put("message","加载失败");
                callback.OnFaliure(datas);

            }
        });
    }
}
