/*
 * Loads a page of items by POST and adds them to a list the interactor keeps between calls. The
 * clear flag decides whether a new page replaces or extends that list. The list goes to the
 * callback under the "data" key of a reused map. A null body, a non-"0" state or a network failure
 * is reported through OnFaliure with a message.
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

import talmeza.shop.com.talmeza.bean.NursingBean;
import talmeza.shop.com.talmeza.mvp.callback.NursingCallback;
import talmeza.shop.com.talmeza.mvp.interactror.NursingInteractor;
import talmeza.shop.com.talmeza.utils.JsonHelper;

public class NursingInteractorImpl implements NursingInteractor {

    private HttpUtils httpUtils;
    private Map<String,Object> datas;
    /**
     * Grows across calls; it is emptied only when a successful load is asked to clear.
     */
    private List<NursingBean> nursinglist;
    public NursingInteractorImpl(){
         httpUtils=new HttpUtils();
         datas=new HashMap<>();
         nursinglist=new ArrayList<>();
    }
    @Override
    public void getNursingListInfo(RequestParams requestParams, final boolean clear, final NursingCallback callback) {
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.1:55/hander/dyf_druglist.ashx",requestParams,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("-------nursingdata------"+responseInfo.result);
                // A null body is checked before the state is read and is reported with a separate
                // message string.
                if(responseInfo.result!=null){
                    String code=JsonHelper.getStateCode(responseInfo.result,"state");
                    if("0".equals(code)){
                        // With clear=true the list restarts; with clear=false items are appended.
                        // For example, a first load of 10 with clear=true and a second of 10 with
                        // clear=false leave 20 entries.
                        if(clear){
                            nursinglist.clear();
                        }
                        // Each entry becomes a map read by the four keys listed here, which are
                        // copied into the bean below.
                        List<Map<String, Object>> list= JsonHelper.jsonArraytoList(JsonHelper.getStateCode(responseInfo.result,"list"),new String[]{"g_id","g_img","g_name","g_describe"});
                        for(int i=0;i<list.size();i++){
                            NursingBean nursingbean=new NursingBean();
                            nursingbean.setNursingIcon(list.get(i).get("g_img").toString());
                            nursingbean.setNursingName(list.get(i).get("g_name").toString());
                            nursingbean.setNursingIntroduces(list.get(i).get("g_describe").toString());
                            nursingbean.setNursingId(list.get(i).get("g_id").toString());
                            nursinglist.add(nursingbean);
                        }
                        // The callback receives the list field itself, so a later page changes
                        // what the view already holds.
                        datas.put("data",nursinglist);
                        callback.getNursingDataInfoSuccess(datas);
                    }else{
                        datas.put("message","加载失败");
                        callback.OnFaliure(datas);
                    }
                }else{
                    // This message differs from the non-"0" state message only by the trailing
                    // mark.
                    datas.put("message","加载失败!");
                    callback.OnFaliure(datas);
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("----onFailure");
                datas.put("message","加载失败!");
                callback.OnFaliure(datas);
            }
        });
    }
}
