/*
 * Searches medicines by keyword and lists the results in a pull-to-refresh list that can be pulled
 * both ways. The search button, pull-down and pull-up all go through initData. It posts the page
 * index, a fixed page size of 10 and the keyword to the DrugPresenter, together with a clear flag.
 * The presenter replies through the BaseView callbacks. The page field is state shared by all
 * these paths: it is reset to 1 for a new search or a pull-down, raised on pull-up and lowered
 * after a failed later page. Tapping a row opens MedicineDetailsActivity with that item's id.
 */
package talmeza.shop.com.talmeza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.adapter.DrugsAdapter;
import talmeza.shop.com.talmeza.base.AppManager;
import talmeza.shop.com.talmeza.base.BaseActivity;
import talmeza.shop.com.talmeza.bean.DrugstoreBean;
import talmeza.shop.com.talmeza.dialog.LoadingDialog;
import talmeza.shop.com.talmeza.mvp.BaseView;
import talmeza.shop.com.talmeza.mvp.impl.DrugPresenterImpl;
import talmeza.shop.com.talmeza.mvp.presenter.DrugPresenter;
import talmeza.shop.com.talmeza.utils.ToastUtil;

public class SearchMedicineActivity extends BaseActivity implements View.OnClickListener,BaseView,PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener{
    @ViewInject(R.id.edit_search)
    private EditText edit_search;
    private DrugPresenter drugPresenter;
    private DrugsAdapter drugsAdapter;
    /**
     * This is a 1-based page index. After a fresh search and two pull-ups it is 3, and it is sent
     * as PageIndex "3".
     */
    private int page = 1;
    @ViewInject(R.id.lv_search_medicine)
    private PullToRefreshListView lv_search_medicine;
    /**
     * Replaced wholesale by whatever list the presenter returns in showSuccessMessage. It must
     * stay the same list the adapter shows, because onItemClick indexes into it.
     */
    private List<DrugstoreBean> drugstoreBeans;
    /**
     * Set by the search button and consumed by showDialog. This makes the dialog appear once per
     * button search but not for pull refreshes.
     */
    private boolean isClickSearch=true;
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talmeza_activity_searchmedicine);
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        loadingDialog=new LoadingDialog(this);
        loadingDialog.setMessage("正在搜索...");
        drugstoreBeans=new ArrayList<>();
        drugsAdapter=new DrugsAdapter(this);
        drugPresenter=new DrugPresenterImpl(this);
        // Mode.BOTH enables both pull directions. Through setOnRefreshListener(this) they reach
        // onPullDownToRefresh and onPullUpToRefresh.
        lv_search_medicine.setMode(PullToRefreshBase.Mode.BOTH);
        lv_search_medicine.setAdapter(drugsAdapter);
        lv_search_medicine.setOnRefreshListener(this);
        // The back icon is wired by hand here rather than by annotation, and is handled in
        // onClick.
        findViewById(R.id.iv_left).setOnClickListener(this);
        lv_search_medicine.setOnItemClickListener(this);
    }
    @OnClick(R.id.tv_search)
    private void SearchClickListener(View view){
        // A new search always starts again from page 1 and asks the presenter to clear the earlier
        // results. An empty keyword sends nothing, so it shows no dialog either.
        page=1;
        isClickSearch=true;
        if(!TextUtils.isEmpty(edit_search.getText())) {
            loadingDialog.show();
            // Concatenating with "" converts the Editable to a String for the request.
            initData("" + edit_search.getText(), true);
        }
    }
    private void initData(String keyWord, boolean clear) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("PageIndex", "" + page);
        requestParams.addBodyParameter("PageSize", "10");
        requestParams.addBodyParameter("tc_name", keyWord);
        // The clear flag is true for page 1 and false for later pages.
        drugPresenter.getDrugSearchData(requestParams, clear);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    @Override
    public void showDialog() {
        if(isClickSearch){
            loadingDialog.show();
            isClickSearch=false;
        }
    }

    @Override
    public void hideDialog() {
        if(loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void showSuccessMessage(Map<String, Object> data) {
        // Stops the pull indicator. Both the success and failure paths do this, so the list never
        // stays stuck refreshing.
        lv_search_medicine.onRefreshComplete();
       // Unchecked cast: the presenter is expected to put a List of DrugstoreBean under "data".
       drugstoreBeans = (List<DrugstoreBean>) data.get("data");
        drugsAdapter.setDataToAdapter(drugstoreBeans);
        drugsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureMessage(Map<String, Object> data) {
        lv_search_medicine.onRefreshComplete();
        // A failed later page is asked for again on the next pull-up.
        if (page > 1) page--;
        ToastUtil.showToast(this,""+data.get("message"));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        // Unlike the search button, a pull-down with an empty box still sends a request, with an
        // empty tc_name.
        initData(""+edit_search.getText(), true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the request, and lowered again if it fails. clear=false tells
        // the presenter this is a later page, not a fresh search.
        page++;
        initData(""+edit_search.getText(), false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this, MedicineDetailsActivity.class);
        // The list position is one higher than the data index, so the row at position 1 reads
        // drugstoreBeans index 0.
        intent.putExtra("id",drugstoreBeans.get(position-1).getId());
        startActivity(intent);
    }
}
