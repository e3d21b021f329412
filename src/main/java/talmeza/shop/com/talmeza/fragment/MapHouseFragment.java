/*
 * Shows a Baidu map centred on the device and marks businesses in the device's city. onStart
 * starts location. Each fix moves a single own-position marker, and if the fix has a city it asks
 * PharmacyPresenter for that city's businesses. A successful reply replaces beans, raises the load
 * counter and removes old markers; a worker thread then picks an icon for each bean by its type
 * and posts it to the handler, which adds the marker with the bean's index in its extra bundle.
 * Tapping such a marker reads that index back from beans and opens a MapMarkerClickDialog for it.
 */
package talmeza.shop.com.talmeza.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.base.BaseFragment;
import talmeza.shop.com.talmeza.bean.PharmacyBean;
import talmeza.shop.com.talmeza.dialog.MapMarkerClickDialog;
import talmeza.shop.com.talmeza.mvp.BaseView;
import talmeza.shop.com.talmeza.mvp.impl.PharmacyPresenterImpl;
import talmeza.shop.com.talmeza.mvp.presenter.PharmacyPresenter;
import talmeza.shop.com.talmeza.utils.ToastUtil;

public class MapHouseFragment extends BaseFragment implements BaseView,View.OnClickListener{

    private View convertView;
    @ViewInject(R.id.baidu_map)
    private MapView mapView;
    @ViewInject(R.id.iv_start_location)
    private TextView iv_start_location;//定位图标
    private LocationClient locationClient;//百度定位
    private BaiduMap baiduMap;//百度地图
    /**
     * Key under which a business marker stores its index in beans as text, for example "3". The
     * own-position marker has no extra info, so clicks can tell the two kinds apart.
     */
    private final String markerBundleKey="mId";
    private PharmacyPresenter presenter;
    private MapMarkerClickDialog mapMarkerClickDialog;
    private List<PharmacyBean> beans;//数据源
    /**
     * Own-position marker. It is created on the first fix and only moved afterwards.
     */
    private Marker marker;//标记物
    /**
     * Markers of the current load, kept so that the next successful load can remove them.
     */
    private List<Marker> markers=new ArrayList<>();//商家标记
    /**
     * Counts the business loads. A marker message carries the load it was sent for, and one of an
     * earlier load is dropped.
     */
    private int load;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView=inflater.inflate(R.layout.talmeza_fragment_map,null);
        initActionBar(convertView,"地图",-1,-1,MapHouseFragment.this);
        ViewUtils.inject(this,convertView);
        initMapView();
        return convertView;
    }
    //初始化mapView
    private void initMapView(){
        baiduMap=mapView.getMap();
        mapView.removeViewAt(1);//移除mapView中下标为1的子视图
        mapView.showScaleControl(false);//隐藏缩放比例尺
        mapView.showZoomControls(false);//隐藏缩放控件
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //判断商家标记
                if(marker.getExtraInfo()!=null){
                    // Only business markers carry this bundle, so the own-position marker is
                    // skipped.
                    if(marker.getExtraInfo().getString(markerBundleKey)!=null){
                        // The stored text turns back into an index: "3" reads beans.get(3). Each
                        // new load removes the earlier markers, so the remaining indexes refer to
                        // the current beans.
                        PharmacyBean bean=beans.get(Integer.valueOf(marker.getExtraInfo().getString(markerBundleKey)));
                        mapMarkerClickDialog=new MapMarkerClickDialog(getActivity());
                        mapMarkerClickDialog.setData(bean);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));//动画移动至点击的图标位置
                        mapMarkerClickDialog.show();
                    }
                }
                return false;
            }
        });
        beans=new ArrayList<>();
    }

    private void initData(String city){//初始化数据
        // Every call builds a new presenter and a new request body. Nothing here skips a request
        // for a city that is already loaded.
        presenter=new PharmacyPresenterImpl(this);
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("b_city",city);
        presenter.getPharmacyData(requestParams);
    }

    private void bindListener(){//绑定事件
        // Bound again on each onStart; the new listener replaces the earlier one on the same view.
        iv_start_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新启动定位
                startLocation();
            }
        });
    }

    //启动定位
    private void startLocation(){
        //停止上一次的定位
        if(locationClient!=null){
            locationClient.stop();
        }
        //初始化LocationClient类
        locationClient=new LocationClient(getActivity());
        //注册监听函数
        locationClient.registerLocationListener(new MyLocationListener());
        // The options request bd09ll coordinates, the latitude/longitude form Baidu maps draw in,
        // so a fix goes straight into a LatLng. They also request the address, because the
        // listener treats a fix without one as a failure.
        LocationClientOption option=new LocationClientOption();
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);//使用gps
        //返回bd09ll坐标系的定位结果
        option.setCoorType("bd09ll");
        //定位请求间隔500ms
        option.setScanSpan(500);
        //需要地址信息
        option.setIsNeedAddress(true);
        //地址类型为all
        option.setAddrType("all");
        //不需要设备方向
        option.setNeedDeviceDirect(false);
        locationClient.setLocOption(option);
        // Called from onStart and from the locate button. Each call stops the client before it and
        // starts a new one with a new listener. With a 500 ms scan span the listener fires
        // repeatedly, so each fix recentres the map and can request business data again.
        locationClient.start();
    }
    /**
     * Bound to the looper of the thread that constructs the fragment, so the markers are added to
     * the map on that thread and not on the worker.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.what is the index into beans, which is read when the message is handled rather
            // than when it is sent; so beans is still the list of the load in msg.arg1.
            if(msg.arg1!=load){
                return false;
            }
            // Example: the message with what 2 from load 5 gets here only while load is still 5,
            // and it places the bean at index 2 using the icon in msg.obj.
            LatLng latLng=new LatLng(beans.get(msg.what).getLat(),beans.get(msg.what).getLng());//地理位置坐标
            // The new marker is stored in markers so that the next load removes it. Its extra info
            // is the bundle that holds the index as text.
            markers.add((Marker)baiduMap.addOverlay(new MarkerOptions().extraInfo(msg.getData()).icon((BitmapDescriptor)msg.obj)
                    .position(latLng)));
            return false;
        }
    });
    private void switchImage(){
        /*
        * 多线程编程处理图片，并显示到地图上面
        * */
        final List<PharmacyBean> beans=this.beans;
        // These local copies mean the thread works through the list and load number taken now,
        // even if showSuccessMessage swaps the fields while it runs.
        final int load=this.load;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread only builds icon descriptors. Each one is posted with its
                // index and load so the handler adds the overlay.
                for(int i=0;i<beans.size();i++){
                    Bundle bundle=new Bundle();//获取携带对象
                    bundle.putString(markerBundleKey,i+"");
                    BitmapDescriptor bitmapDescriptor;
                    // The B_type code picks the icon; "40" and "29" are also the tc_id values that
                    // the hospital and expert lists request. Any code not listed gets the
                    // unselected marker icon.
                    switch (beans.get(i).getB_type()){
                        case "41":
                            bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.icon_kuaidi);
                            break;
                        case "27":
                            bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.icon_yao);
                            break;
                        case "40":
                            bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.icon_yiyuan);
                            break;
                        case "28":
                            bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.icon_huli);
                            break;
                        case "29":
                            bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.mipmap.icon_zhuanjia);
                            break;
                        default:
                            bitmapDescriptor= BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_unselect);
                            break;
                    }
                    Message msg=new Message();
                    msg.obj=bitmapDescriptor;
                    // what carries the index and arg1 the load, which the handler checks before
                    // reading beans.
                    msg.what=i;
                    msg.arg1=load;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showSuccessMessage(Map<String, Object> data) {
        // beans is replaced even when the reply has no data, and the earlier load's markers are
        // removed either way. Example: if 20 messages from load 1 are still queued when this
        // raises load to 2, the handler drops all of them.
        beans=(List<PharmacyBean>)data.get("data");
        //新数据取代旧的商家标记
        load++;
        for(Marker m:markers){
            m.remove();
        }
        markers.clear();
        // With null data, only the own-position marker stays on the map.
        if(beans!=null){//开始转换图标
            LogUtils.i("-------data----"+beans.size());
            switchImage();
        }
    }

    @Override
    public void showFailureMessage(Map<String, Object> data) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Location starts on every onStart and stops in onStop.
        startLocation();
        bindListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart locates again.
        locationClient.stop();
    }

    @Override
    public void onKeyDown() {
        hideDialog();
    }
    //实现定位监听函数
    private class MyLocationListener implements BDLocationListener{
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A fix counts only if it has an address string. A null result or one without an
            // address shows the failure toast.
            if(bdLocation!=null && !TextUtils.isEmpty(bdLocation.getAddrStr())){
                LogUtils.i("---> 定位位置: "+bdLocation.getAddrStr()+"\n--->时间: "+bdLocation.getTime()+
                        "\n--->纬度: "+bdLocation.getLatitude()+"\t经度: "+bdLocation.getLongitude());
                if(!TextUtils.isEmpty(bdLocation.getCity())){//获取当前位置城市或者区域
                    // Requests businesses for the fix's city. A fix that has an address but no
                    // city still moves the map but sends no request.
                    initData(bdLocation.getCity());
                }
                LatLng latLng=new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());//地理位置坐标
                MapStatusUpdate mapStatusUpdate= MapStatusUpdateFactory.newLatLng(latLng);//移动到定位的位置
                BitmapDescriptor bitmapDescriptor=BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_marker_unselect);
                // Created on the first fix only and moved on later fixes, so this field holds one
                // marker that follows the device.
                if(marker==null){
                    marker=(Marker)baiduMap.addOverlay(new MarkerOptions().position(latLng)
                            .icon(bitmapDescriptor).title("我的位置"));
                }else {
                    marker.setPosition(latLng);
                }
                baiduMap.animateMapStatus(mapStatusUpdate);
                // Zoom 18 is also the upper bound set on the next line; the user can zoom out as
                // far as 5.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(18f));//缩放级别
                baiduMap.setMaxAndMinZoomLevel(18f,5f);

            }else {
                ToastUtil.showToast(getActivity(),"定位失败..");
            }
        }
    }
}
