/*
 * Lists items of one type in a pull-to-refresh list that loads ten at a time through
 * NursingPresenter, and opens NursingDetailsActivity for a tapped row. The fragment is itself the
 * refresh, item-click and NursingView listener, so initView wires these before InintData requests
 * the first page. typeId and title are fixed at construction. NursingPage is the only paging
 * state: the pulls move it, and a failed page rolls it back.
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

import java.util.List;
import java.util.Map;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.activity.NursingDetailsActivity;
import talmeza.shop.com.talmeza.adapter.NursingAdapter;
import talmeza.shop.com.talmeza.base.BaseFragment;
import talmeza.shop.com.talmeza.bean.NursingBean;
import talmeza.shop.com.talmeza.mvp.impl.NursingpresenterImpl;
import talmeza.shop.com.talmeza.mvp.presenter.NursingPresenter;
import talmeza.shop.com.talmeza.view.NursingView;

/**
 * Hospital list that pages the same way as the experts list. It requests tc_id 40 (or the type a
 * subclass gives) and sends every body value as a string.
 */
public class HospitalFragment extends BaseFragment implements View.OnClickListener,NursingView,
        PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener{
    private View convertView;
    @ViewInject(R.id.lv_hospi)
    private PullToRefreshListView lv_hospi;
    private NursingAdapter nursingAdapter;
    private NursingPresenter nursingPresenter;
    /**
     * Page to request next. It is 1 after a pull-down, one higher after each pull-up, and one
     * lower after a failed pull-up page.
     */
    private int NursingPage=1;
    private List<NursingBean>nursingBeanList;
    /**
     * Sent as tc_id in every request. The no-argument constructor sets "40".
     */
    private final String typeId;
    private final String title;

    /**
     * Android re-creates a fragment through its public no-argument constructor, so a re-created
     * instance lists type 40 under this title.
     */
    public HospitalFragment(){
        this("40","专家医院");
    }

    /**
     * For a tab of the same shape that lists another item type under its own title.
     */
    protected HospitalFragment(String typeId,String title){
        this.typeId=typeId;
        this.title=title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView=inflater.inflate(R.layout.talmeza_fragment_hospital,null);
        // Injection comes first so that lv_hospi exists when initView uses it.
        ViewUtils.inject(this,convertView);
        initActionBar(convertView,title,-1,-1,HospitalFragment.this);
        initView();
        InintData();
        return convertView;
    }

    private void initView(){
        lv_hospi.setMode(PullToRefreshBase.Mode.BOTH);
        lv_hospi.setOnRefreshListener(this);
        nursingPresenter=new NursingpresenterImpl(this);
        nursingAdapter=new NursingAdapter(getActivity());
        lv_hospi.setAdapter(nursingAdapter);
        lv_hospi.setOnItemClickListener(this);
    }
    public void InintData(){
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("tc_id",typeId);
        // PageIndex goes out as text; on the first load it is "1".
        requestParams.addBodyParameter("PageIndex",NursingPage+"");
        requestParams.addBodyParameter("PageSize","10");
        // The presenter's second argument is true here and on pull-down, and false only on
        // pull-up.
        nursingPresenter.getNursinginfo(requestParams,true);

    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void getNursingInfoSuccess(Map<String, Object> successInfo) {
        lv_hospi.onRefreshComplete();
        // Replaces the list with the reply's data. onItemClick reads this field, so taps resolve
        // against the latest reply.
        nursingBeanList= (List<NursingBean>) successInfo.get("data");
        nursingAdapter.setDataToAdapter(nursingBeanList);
        nursingAdapter.notifyDataSetChanged();

    }


    @Override

    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showSuccessMessage(Map<String, Object> data) {
        // A success callback ends the pull but keeps the page number; only showFailureMessage
        // rolls the page back.
        lv_hospi.onRefreshComplete();
    }

    @Override
    public void showFailureMessage(Map<String, Object> data) {
        lv_hospi.onRefreshComplete();
        // A failed pull-up page is asked for again on the next pull-up.
        if(NursingPage>1){
            NursingPage--;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The reset comes before the body is built, so a pull-down always sends PageIndex "1".
        NursingPage=1;
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("tc_id",typeId);
        requestParams.addBodyParameter("PageIndex",NursingPage+"");
        requestParams.addBodyParameter("PageSize","10");
        nursingPresenter.getNursinginfo(requestParams,true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The counter rises first: from page 2 a pull-up sends "3". If that request fails,
        // showFailureMessage returns the counter to 2, so the next pull-up sends "3" again.
        NursingPage++;
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("tc_id",typeId);
        requestParams.addBodyParameter("PageIndex",NursingPage+"");
        requestParams.addBodyParameter("PageSize","10");
        nursingPresenter.getNursinginfo(requestParams,false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(getActivity(), NursingDetailsActivity.class);
        // position 0 comes before the first bean, so position 1 maps to index 0 of
        // nursingBeanList.
        intent.putExtra("id",nursingBeanList.get(position-1).getNursingId());
        startActivity(intent);
    }
}
