/*
 * Loads two kinds of data for a medicine page with asynchronous POST requests: a list of
 * scroll-picture URLs and a list of medicine categories. Each request handler reads the response's
 * "state" value, parses the "list" array only when it is "0", and hands the result to the given
 * MedicineTypeCallBack. Both requests share one message map and the category list field, so
 * results from successive calls reuse the same objects. Parse errors, non-zero states and network
 * failures all go to OnFaliure, told apart only by the message text in the map.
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

import talmeza.shop.com.talmeza.bean.SelectMainBean;
import talmeza.shop.com.talmeza.mvp.callback.MedicineTypeCallBack;
import talmeza.shop.com.talmeza.mvp.interactror.MedicineTypeInteractor;
import talmeza.shop.com.talmeza.utils.JsonHelper;

public class MedicineTypeInteractorImpl implements MedicineTypeInteractor {

    /**
     * The same list instance is passed to the callback on every category success and cleared at
     * the start of the next one, so whoever kept an earlier result sees it emptied and refilled.
     */
    private List<SelectMainBean> beans=new ArrayList<>();
    /**
     * Shared by both requests and all their handlers; success handlers clear it first, while the
     * network-failure handlers only overwrite the "message" key.
     */
    private Map<String ,Object>datas=new HashMap<>();
    @Override
    public void getScrollPictureData(RequestParams requestParams, final MedicineTypeCallBack callBack) {
        // A fresh HttpUtils is made per call and the callback runs later, so this method returns
        // before any result exists.
        new HttpUtils().send(HttpRequest.HttpMethod.POST,"http://203.0.113.1:55/hander/dyf_index.ashx",requestParams,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                datas.clear();
                LogUtils.i("----->>> Medicine Scroll pic Data--->>"+responseInfo.result);
                String stateCode=JsonHelper.getStateCode(responseInfo.result,"state");
                // Only the state string "0" leads to parsing; any other value is reported as a
                // load failure.
                if("0".equals(stateCode)){
                    try {
                    // If the "list" value is not a valid JSON array, a JSONException is thrown and
                    // handled by the catch below.
                    JSONArray pArray=new JSONArray(JsonHelper.getStateCode(responseInfo.result,"list"));
                    List<String> pics=new ArrayList<>();
                    for(int i=0;i<pArray.length();i++){
                        JSONObject pObject=pArray.getJSONObject(i);
                        // The image name is appended to the upload folder prefix; optString yields
                        // "" for a missing "a_img", so such an entry becomes the bare prefix.
                        pics.add("http://203.0.113.1:55/upload/"+pObject.optString("a_img"));
                        LogUtils.i("--->>> path ---->>"+pics.get(i));
                    }
                        // Unlike the category list, a new picture list is built for each response.
                        callBack.getMedicineScrollPictureOnSuccess(pics);
                    } catch (JSONException e) {
                        // A parse failure goes through the same OnFaliure path as a server or
                        // network failure.
                        datas.put("message","解析错误");
                        callBack.OnFaliure(datas);
                        e.printStackTrace();
                    }
                }else{
                    datas.put("message","加载失败");
                    callBack.OnFaliure(datas);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                datas.put("message","加载失败");
                callBack.OnFaliure(datas);
            }
        });
    }

    @Override
    public void getMedicineTypeData(RequestParams requestParams, final MedicineTypeCallBack callBack) {
       // Same request flow as the picture load, but each array entry becomes a SelectMainBean.
       new HttpUtils().send(HttpRequest.HttpMethod.POST,"http://203.0.113.1:55/hander/dyf_indextype.ashx",requestParams,new RequestCallBack<String>() {
           @Override
           public void onSuccess(ResponseInfo<String> responseInfo) {
               datas.clear();
               LogUtils.i("----->>> Medicine Scroll pic Data--->>"+responseInfo.result);
               String stateCode=JsonHelper.getStateCode(responseInfo.result,"state");
               if("0".equals(stateCode)){
                   try {
                       JSONArray tArray=new JSONArray(JsonHelper.getStateCode(responseInfo.result,"list"));
                       // A new load replaces the categories of the one before.
                       beans.clear();
                       for (int i=0;i<tArray.length();i++){
                           JSONObject tObject=tArray.getJSONObject(i);
                           SelectMainBean selectMainBean=new SelectMainBean();
                           // Id, image URL and title come from "o_id", "o_img" and "o_name";
                           // missing keys give empty strings through optString.
                           selectMainBean.setId(tObject.optString("o_id"));
                           selectMainBean.setImagePath("http://203.0.113.1:55/upload/"+tObject.optString("o_img"));
                           LogUtils.i("--->>> path ---->>"+selectMainBean.getImagePath());
                           selectMainBean.setTitle(tObject.optString("o_name"));
                           beans.add(selectMainBean);
                       }
                       // The callback receives the beans field itself, not a copy.
                       callBack.getMedicineTypeOnSuccess(beans);
                   } catch (JSONException e) {

                       e.printStackTrace();
                       datas.put("message","解析错误");
                       callBack.OnFaliure(datas);
                   }
               }else{
                   datas.put("message","加载失败");
                   callBack.OnFaliure(datas);

               }
           }

           @Override
           public void onFailure(HttpException e, String s) {
               datas.put("message","加载失败");
               callBack.OnFaliure(datas);
           }
       });
    }
}
