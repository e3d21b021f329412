/*
 * Shows nursing entries in a pull-to-refresh list, requested ten per page with a fixed tc_id of
 * "28". onCreateView runs the setup in a required order: injection before initView, which creates
 * the presenter, adapter and dialog, and initView before InintData, which uses that presenter to
 * fetch the first page. NursingPage is shared state: pull-down resets it to 1, pull-up raises it,
 * and a failure lowers it again. The loading dialog appears only until the first successful load,
 * after which the pull indicator alone shows progress.
 */
package talmeza.shop.com.talmeza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.activity.NursingDetailsActivity;
import talmeza.shop.com.talmeza.adapter.NursingAdapter;
import talmeza.shop.com.talmeza.base.BaseFragment;
import talmeza.shop.com.talmeza.bean.NursingBean;
import talmeza.shop.com.talmeza.dialog.LoadingDialog;
import talmeza.shop.com.talmeza.mvp.impl.NursingpresenterImpl;
import talmeza.shop.com.talmeza.mvp.presenter.NursingPresenter;
import talmeza.shop.com.talmeza.view.NursingView;

public class NursingFragment extends BaseFragment implements NursingView,View.OnClickListener{


    /**
     * Cleared by the first successful load, after which showDialog does nothing.
     */
    private boolean firstShowLodingDialog = true;//是否首次展示数据
    private NursingAdapter nursingAdapter;
    private List<NursingBean> nursingBeanList;
    private NursingPresenter nursingPresenter;
    private LoadingDialog dialog;
    /**
     * Sent as PageIndex; it starts at 1 and the failure handler never lowers it below 1.
     */
    private int NursingPage = 1;

    private View convertView;

    @ViewInject(R.id.lv_nursinglist)
    private PullToRefreshListView lv_nursinglist; //列表
    public NursingFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.talmeza_fragment_nursing, null);
        initActionBar(convertView,"护理" ,-1,-1,this);
        // Must run before initView, which calls methods on lv_nursinglist, a field only set by
        // injection.
        ViewUtils.inject(this,convertView);
        initView();
        initOnItemClick();
        InintData();
        DownandUpLoad();
        return convertView;
    }


    //获取网络数据
    public void InintData(){
        RequestParams requestParams = new RequestParams();
        // Same body as the pull-down request: fixed tc_id, the current page and a page size of 10.
        requestParams.addBodyParameter("tc_id","28");
        requestParams.addBodyParameter("PageIndex",NursingPage + "");
        requestParams.addBodyParameter("PageSize","10");
        nursingPresenter.getNursinginfo(requestParams,true);
    }

    @Override
    public void onClick(View v) {

    }

    public void initView(){

        // BOTH enables pull-down and pull-up, which the listener set in DownandUpLoad handles
        // separately.
        lv_nursinglist.setMode(PullToRefreshBase.Mode.BOTH);
        nursingBeanList = new ArrayList<NursingBean>();
        dialog = new LoadingDialog(getActivity());
        nursingPresenter = new NursingpresenterImpl(this);
        nursingAdapter = new NursingAdapter(getActivity());
        lv_nursinglist.setAdapter(nursingAdapter);
    }

    //上拉加载下拉刷新
    public void DownandUpLoad(){
        lv_nursinglist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes a pull-down restart from the first page, whatever page
                // pull-up had reached.
                NursingPage = 1;
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("tc_id","28");
                requestParams.addBodyParameter("PageIndex",NursingPage + "");
                requestParams.addBodyParameter("PageSize","10");
                nursingPresenter.getNursinginfo(requestParams,true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request. A failed request undoes it, so the next pull-up asks
                // for the same page again.
                NursingPage += 1;
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("tc_id","28");
                requestParams.addBodyParameter("PageIndex",NursingPage + "");
                requestParams.addBodyParameter("PageSize","10");
                // Only this page-advancing request passes false; the first-page requests pass
                // true.
                nursingPresenter.getNursinginfo(requestParams,false);
            }
        });
    }

    public void initOnItemClick(){
        lv_nursinglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NursingDetailsActivity.class);
                // Subtracts one to skip the header row the pull-to-refresh ListView places at
                // position 0, so tapping position 1 reads bean 0.
                intent.putExtra("id",nursingBeanList.get(position-1).getNursingId());
                startActivity(intent);
            }
        });
    }

    /**
     * 护理信息成功返回数据
     * @param successInfo
     */
    @Override
    public void getNursingInfoSuccess(Map<String, Object> successInfo) {
        // Ends the pull gesture first, whichever direction started the request.
        lv_nursinglist.onRefreshComplete();
        // The held list is replaced by the response's "data" entry and passed to the adapter, so
        // item clicks index the same beans that are shown.
        nursingBeanList = (List<NursingBean>)successInfo.get("data");
        nursingAdapter.setDataToAdapter(nursingBeanList);
        nursingAdapter.notifyDataSetChanged();
        firstShowLodingDialog = false;
    }

    @Override
    public void showDialog() {
        // Shows the dialog only before the first successful load, so later refreshes show no
        // dialog.
        if (firstShowLodingDialog) {
            dialog.show();
        }
    }

    @Override
    public void hideDialog() {
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void showSuccessMessage(Map<String, Object> data) {
        // A success without list data still has to end the pull gesture, or the indicator would
        // stay visible.
        lv_nursinglist.onRefreshComplete();
    }

    @Override
    public void showFailureMessage(Map<String, Object> data) {
        lv_nursinglist.onRefreshComplete();
        // Page 1 is the floor, so a failed first-page request leaves NursingPage at 1 rather than
        // 0.
        if (NursingPage > 1) {
            NursingPage--;
        }
    }
}
