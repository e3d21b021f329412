/*
 * Requests the pharmacy list by POST and turns each entry of the response's "list" array into a
 * PharmacyBean. On success, the reused map gets a message and the bean list and goes to OnSuccess.
 * A non-"0" state, a parse error or a network failure instead send a message-only map to
 * OnFaliure.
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

import talmeza.shop.com.talmeza.bean.PharmacyBean;
import talmeza.shop.com.talmeza.mvp.BaseCallback;
import talmeza.shop.com.talmeza.mvp.interactror.PharmacyInteractor;
import talmeza.shop.com.talmeza.utils.JsonHelper;

public class PharmacyInteratorImpl implements PharmacyInteractor {

    /**
     * Reused for every request and never cleared, so each result overwrites the same keys.
     */
    private Map<String ,Object>datas=new HashMap<>();
    /**
     * The same list instance is handed out on each success and emptied at the start of the next
     * parse.
     */
    private List<PharmacyBean> beans=new ArrayList<>();
    @Override
    public void getPharmacyData( RequestParams requestParams, final BaseCallback baseCallback) {
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://203.0.113.1:55/hander/dyf_pharmacymap.ashx",requestParams,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("----->>> Pharmacy Data--->>"+responseInfo.result);
                // Only "0" leads to parsing; other states get a message distinct from the
                // network-failure one.
                String state=JsonHelper.getStateCode(responseInfo.result,"state");
                if("0".equals(state)){
                    try {
                        JSONArray mArray=new JSONArray(JsonHelper.getStateCode(responseInfo.result,"list"));
                        // A new load replaces the pharmacies of the one before.
                        beans.clear();
                        for(int i=0;i<mArray.length();i++){
                            JSONObject  moObject=mArray.getJSONObject(i);
                            PharmacyBean pharmacyBean=new PharmacyBean();
                            pharmacyBean.setId(moObject.optString("b_id"));
                            pharmacyBean.setAddress(moObject.optString("b_address"));
                            pharmacyBean.setName(moObject.optString("b_name"));
                            pharmacyBean.setPhone(moObject.optString("b_tel"));
                            // The value set as Latlng comes from "b_beiyong" and stays a raw
                            // string here.
                            pharmacyBean.setLatlng(moObject.optString("b_beiyong"));
                            pharmacyBean.setB_type(moObject.optString("b_type"));
                            pharmacyBean.setUrl(moObject.optString("b_url"));
                            // The photo name is appended to the upload prefix; a missing "b_phont"
                            // leaves only the prefix.
                            pharmacyBean.setImageUrl("http://203.0.113.1:55/upload/"+moObject.optString("b_phont"));

                            beans.add(pharmacyBean);
                        }
                        // Success puts both a message and the list in the map, and the view reads
                        // both from one OnSuccess call.
                        datas.put("message","加载完成");
                        datas.put("data",beans);
                        baseCallback.OnSuccess(datas);
                    } catch (JSONException e) {
                        datas.put("message","解析错误");
                        baseCallback.OnFaliure(datas);
                        e.printStackTrace();
                    }
                }else{
                    // A non-"0" state is reported with its own message rather than the
                    // network-failure one.
                    datas.put("message","暂无药店信息..");
                    baseCallback.OnFaliure(datas);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The map is not cleared, so a "data" entry from an earlier success stays in it.
                datas.put("message","加载失败..");
                baseCallback.OnFaliure(datas);
            }
        });
    }
}
