/*
 * Lists experts in a pull-to-refresh list that loads ten at a time through ExpertPresenter, and
 * opens ExpertDetailsActivity for a tapped row. onCreateView runs setup in a fixed order: views
 * are injected, initView builds the adapter, the request map and the presenter, and only then does
 * InitData request page 1. Pull-down and pull-up share the one datas map and the ExpertsPage
 * counter. The presenter answers through the ExpertView methods, which fill the adapter, end the
 * pull and show or hide the loading dialog.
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
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.activity.ExpertDetailsActivity;
import talmeza.shop.com.talmeza.adapter.ExpertAdapter;
import talmeza.shop.com.talmeza.base.BaseFragment;
import talmeza.shop.com.talmeza.bean.ExpertBean;
import talmeza.shop.com.talmeza.dialog.LoadingDialog;
import talmeza.shop.com.talmeza.mvp.impl.ExpertPresenterImpl;
import talmeza.shop.com.talmeza.mvp.presenter.ExpertPresenter;
import talmeza.shop.com.talmeza.view.ExpertView;

public class ExpertsFragment extends BaseFragment implements ExpertView,View.OnClickListener{
    private View convertView;
    @ViewInject(R.id.lv_expertlist)
    private PullToRefreshListView lv_expertlist;

    private ExpertAdapter expertAdapter;
    private ExpertPresenter expertPresenter;//presenetr层
    private List<ExpertBean> expertBeanList;//数据源
    private LoadingDialog dialog;
    /**
     * Request body shared by every request. Each call overwrites the same four keys, so the map
     * holds only the latest page's values.
     */
    private Map<String,Object> datas;
    /**
     * Set false after the first successful load, so later pulls run without the loading dialog.
     */
    private boolean firstShowLodingDialog=true;
    /**
     * Page to ask for next. It is 1 after a pull-down, rises by one on each pull-up, and falls
     * back by one when a pull-up brings no experts.
     */
    private int ExpertsPage=1;//page的上拉加载下拉刷新

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView=inflater.inflate(R.layout.talmeza_fragment_experts,null);
        initActionBar(convertView,"商业街",-1,-1,ExpertsFragment.this);
        // Injection must come before initView, which uses lv_expertlist. initView must come before
        // InitData, which uses the datas map and the presenter that initView creates.
        ViewUtils.inject(this,convertView);
        initView();
        InitData();
        DownandUpLoad();
        initItemOnClick();
        return convertView;
    }

    //初始化数据
    public void initView(){
        expertAdapter=new ExpertAdapter(getActivity());
        expertBeanList=new ArrayList<ExpertBean>();
        dialog=new LoadingDialog(getActivity());
        datas=new HashMap<String,Object>();
        expertPresenter=new ExpertPresenterImpl(ExpertsFragment.this);
        lv_expertlist.setAdapter(expertAdapter);
        // BOTH enables pull-down and pull-up; DownandUpLoad turns these into a page reset and a
        // next-page request.
        lv_expertlist.setMode(PullToRefreshBase.Mode.BOTH);


    }

    //初始化数据方法
    public void InitData(){
        datas.put("tc_id",29);
        datas.put("PageIndex",ExpertsPage);
        datas.put("PageSize",10);
        // clear is true for a first page and false only on pull-up.
        datas.put("clear",true);
        expertPresenter.getExpertinfo(datas);
    }

    public void initItemOnClick(){
        lv_expertlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in=new Intent(getActivity(),ExpertDetailsActivity.class);
                // position 0 is a row ahead of the first bean, so position 1 maps to
                // expertBeanList index 0. The list read here is the one last set by
                // getExpertInfoSuccess.
                in.putExtra("id",expertBeanList.get(position-1).getId());
                startActivity(in);
            }
        });
    }

    //上啦加载更多，下拉加载
    public void DownandUpLoad(){
        lv_expertlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after pages 1, 2 and 3 were loaded, a pull-down sets the page back to 1
                // and sends clear true.
                ExpertsPage=1;
                datas.put("tc_id",29);
                datas.put("PageIndex",ExpertsPage);
                datas.put("PageSize",10);
                datas.put("clear",true);
                expertPresenter.getExpertinfo(datas);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter rises before the request, so a pull-up from page 2 asks for
                // PageIndex 3. If that page is empty, showSuccessMessage lowers the counter to 2.
                ExpertsPage++;
                datas.put("tc_id",29);
                datas.put("PageIndex",ExpertsPage);
                datas.put("PageSize",10);
                datas.put("clear",false);
                expertPresenter.getExpertinfo(datas);
            }
        });
    }


    //返回专家列表信息
    @Override
    public void getExpertInfoSuccess(Map<String, Object> successInfo) {
        lv_expertlist.onRefreshComplete();
        // The field is replaced by the whole list in the reply rather than appended to, and the
        // adapter gets that same list.
        expertBeanList= (List<ExpertBean>) successInfo.get("data");//转换类型获得
        expertAdapter.setDataToAdapter(expertBeanList);//设置适配器
        expertAdapter.notifyDataSetChanged();
        firstShowLodingDialog=false;
    }

    //返回专家详情信息
    @Override
    public void getExpertDetailsOnSuccess(Map<String, Object> successInfo) {

    }

    @Override
    public void showDialog() {
        if(firstShowLodingDialog){
            dialog.show();
        }
    }

    @Override
    public void hideDialog() {
        // Dismisses only a dialog that is showing, so after later loads, when showDialog showed
        // nothing, this call does nothing.
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void showSuccessMessage(Map<String, Object> data) {
        // No experts came back: the pull ends, and a failed pull-up page is asked for again.
        lv_expertlist.onRefreshComplete();
        if(ExpertsPage>1){
            ExpertsPage--;
        }
    }

    @Override
    public void showFailureMessage(Map<String, Object> data) {

    }

    @Override
    public void onClick(View v) {

    }
}
