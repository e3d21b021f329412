/*
 * Shows one drug's details for the intent's "id", fetched through
 * DrugPresenter.getDrugDetailsData. showDialog and hideDialog drive the loading dialog.
 * showSuccessMessage stores the returned bean, and setData then fills the carousel, class grid,
 * texts and title before revealing the content. The buy button closes this screen and posts
 * "startMap", just as the expert details screen does, so the main screen goes back to its map tab.
 */
package talmeza.shop.com.talmeza.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.Map;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.adapter.NatureAdapter;
import talmeza.shop.com.talmeza.base.AppManager;
import talmeza.shop.com.talmeza.base.BaseActivity;
import talmeza.shop.com.talmeza.bean.DrugstoreBean;
import talmeza.shop.com.talmeza.dialog.LoadingDialog;
import talmeza.shop.com.talmeza.mvp.BaseView;
import talmeza.shop.com.talmeza.mvp.impl.DrugPresenterImpl;
import talmeza.shop.com.talmeza.mvp.presenter.DrugPresenter;
import talmeza.shop.com.talmeza.utils.ToastUtil;
import talmeza.shop.com.talmeza.view.MeetChatGridView;
import talmeza.shop.com.talmeza.view.MyPagerGalleryView;

public class MedicineDetailsActivity extends BaseActivity implements View.OnClickListener, BaseView {

    @ViewInject(R.id.pg_roll_image)
    private MyPagerGalleryView pg_roll_image;//轮播图片
    @ViewInject(R.id.gv_natures)
    private MeetChatGridView gv_natures;
    @ViewInject(R.id.ll_content_parent)
    private ScrollView ll_content_parent;
    @ViewInject(R.id.tv_drugsprice)
    private TextView tv_price;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_specifications)
    private TextView tv_specifications;
    @ViewInject(R.id.tv_approval_number)
    private TextView tv_approval_number;
    @ViewInject(R.id.tv_function)
    private TextView tv_function;
    @ViewInject(R.id.tv_message)
    private TextView tv_message;
    @ViewInject(R.id.tv_create_factory)
    private TextView tv_create_factory;
    @ViewInject(R.id.ovalLayout)
    private LinearLayout circleParent;

    private NatureAdapter natureAdapter;
    private LoadingDialog loadingDialog;
    private DrugPresenter presenter;
    /**
     * Set from each successful result. setData reads it, so setData must not run before a success.
     */
    private DrugstoreBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talmeza_activity_drugsdetails);
        ViewUtils.inject(this);
        // initView must run before initData, because initData uses the presenter created there.
        initView();
        initData();
    }

    public void initView() {
        natureAdapter = new NatureAdapter(this);
        gv_natures.setAdapter(natureAdapter);
        loadingDialog = new LoadingDialog(this);
        presenter = new DrugPresenterImpl(this);
    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        // The intent's "id" extra is sent as g_id, the same key the expert details request uses.
        requestParams.addBodyParameter("g_id", getIntent().getStringExtra("id"));
        presenter.getDrugDetailsData(requestParams);
    }

    /**
     * ViewUtils.inject in onCreate wires this annotated handler.
     */
    @OnClick(R.id.btn_buy)
    private void buyClick(View view) {
        AppManager.getInstance().killActivity(this);
        // "startMap" is a String event: the main activity flags a switch to the map, and any open
        // DrugsListActivity also asks to be closed.
        EventBus.getDefault().post("startMap");
    }

    private void setData() {

        // The title comes from the drug name here; no title is set before a load succeeds.
        initActionBar(bean.getName(), R.mipmap.icon_actionbar_back, -1, this);
        // Rotates images every 3000 ms, with ic_selected and ic_noselected as the indicator
        // images.
        pg_roll_image.start(this, bean.getPics(), null, 3000, circleParent,
                R.mipmap.ic_selected, R.mipmap.ic_noselected, null, null);
        natureAdapter.setDataToAdapter(bean.getDrugClass());
        natureAdapter.notifyDataSetChanged();
        tv_price.setText(bean.getPrice());
        tv_name.setText(bean.getName());
        tv_specifications.setText(bean.getNorms());
        tv_approval_number.setText(bean.getApproval_number());
        tv_function.setText(bean.getFunction());
        tv_message.setText(bean.getMessage());
        tv_create_factory.setText(bean.getFactory());
        // The content appears only after every field has been set.
        ll_content_parent.setVisibility(View.VISIBLE);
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
        // Every request shows the dialog, not only the first one.
        loadingDialog.show();
    }

    @Override
    public void hideDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void showSuccessMessage(Map<String, Object> data) {
        // The value under "data" is cast to DrugstoreBean, so the presenter must put that type
        // there.
        bean = (DrugstoreBean) data.get("data");
        setData();
    }

    @Override
    public void showFailureMessage(Map<String, Object> data) {
        // Only shows a toast; the content stays as it was and bean is unchanged.
        ToastUtil.showToast(this, data.get("message") + "");
    }
}
