/*
 * Shows a paged, pull-to-refresh list of drug items for the id passed in the intent, and opens
 * MedicineDetailsActivity for a tapped item. onCreate builds the presenter and adapter, sends the
 * first page request, then marks creation as complete. After that, loads show the list's refresh
 * header instead of the loading dialog. Pull-down resets to page 1 and passes clear as true;
 * pull-up asks for the next page. The presenter reports back through showDialog, hideDialog and
 * the success and failure callbacks. Any String event on EventBus closes the screen.
 */
package talmeza.shop.com.talmeza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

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

public class DrugsListActivity extends BaseActivity implements View.OnClickListener, BaseView {
    @ViewInject(R.id.lv_expertlist)
    private PullToRefreshListView lv_expertlist;
    private DrugsAdapter drugsAdapter;
    /**
     * One-based page number sent as PageIndex. Pull-down sets it to 1, pull-up raises it, and a
     * failed later page steps it back.
     */
    private int pageIndex = 1;
    private DrugPresenter presenter;
    /**
     * Replaced by each successful result and read by the item click handler; it is null until the
     * first success.
     */
    private List<DrugstoreBean> beans;
    private LoadingDialog loadingDialog;
    /**
     * If the presenter calls showDialog before this is set, the modal dialog is used; calls after
     * that use the refresh header.
     */
    private boolean isCreateComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talmeza_activity_drugs);
        initActionBar(getIntent().getStringExtra("title"), R.mipmap.icon_actionbar_back, 0, this);
        EventBus.getDefault().register(this);
        ViewUtils.inject(this);
        initView();
        // The first load passes clear as false, since nothing is listed yet.
        initData(false);
        isCreateComplete = true;
        initItemOnClick();
    }

    public void initView() {
        loadingDialog = new LoadingDialog(this);
        presenter = new DrugPresenterImpl(this);
        drugsAdapter = new DrugsAdapter(this);
        lv_expertlist.setAdapter(drugsAdapter);
    }

    /**
     * Builds one page request with a fixed page size of 10, o_id from the intent extra "id" and a
     * fixed tc_id. clear is passed to the presenter unchanged.
     */
    public void initData(boolean clear) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("PageIndex", pageIndex + "");
        requestParams.addBodyParameter("PageSize", "10");
        requestParams.addBodyParameter("o_id", getIntent().getStringExtra("id"));
        requestParams.addBodyParameter("tc_id", "27");
        presenter.getDrugData(requestParams, clear);
    }

    public void initItemOnClick() {
        // Mode BOTH enables pull-down and pull-up, which match the two callbacks below.
        lv_expertlist.setMode(PullToRefreshBase.Mode.BOTH);
        lv_expertlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DrugsListActivity.this, MedicineDetailsActivity.class);
                // position - 1 skips the refresh header row at position 0. Example: tapping the
                // first item gives position 1 and reads beans[0].
                intent.putExtra("id", beans.get(position - 1).getId());
                startActivity(intent);
            }
        });

        lv_expertlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                initData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                initData(false);
            }
        });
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
        if (!isCreateComplete) {
            loadingDialog.show();
        } else {
            lv_expertlist.setRefreshing(false);
            lv_expertlist.setRefreshing();
        }

    }

    @Override
    public void hideDialog() {
        // Stops whichever indicator showDialog used: the dialog if it is showing, otherwise the
        // list's refreshing state.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else {
            lv_expertlist.onRefreshComplete();
        }

    }

    @Override
    public void showSuccessMessage(Map<String, Object> data) {
        // The list under "data" becomes both the adapter's contents and the list used for item
        // clicks, which keeps the two in step.
        beans = (List<DrugstoreBean>) data.get("data");
        drugsAdapter.setDataToAdapter(beans);
        drugsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFailureMessage(Map<String, Object> data) {
        ToastUtil.showToast(this, data.get("message") + "");
        // A failed pull-up page is asked for again on the next pull-up.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    /**
     * 销毁 此界面
     *
     * @param use
     */
    public void onEvent(String use) {
        // Any String post, such as "startMap" from a details screen, closes this list too.
        AppManager.getInstance().killActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
