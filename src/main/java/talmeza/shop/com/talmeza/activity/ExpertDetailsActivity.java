/*
 * Shows one expert's details, loaded through ExpertPresenter with the id from the intent. The
 * scroll view becomes visible only after getExpertDetailsOnSuccess has filled the image carousel,
 * type grid, texts and action bar title. The loading dialog is used only until the first
 * successful load. The buy button closes this screen and posts "startMap" on EventBus.
 * MainWithFragmentActivity's onEvent records that post so its next onStart returns to the map tab.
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
import talmeza.shop.com.talmeza.bean.ExpertBean;
import talmeza.shop.com.talmeza.dialog.LoadingDialog;
import talmeza.shop.com.talmeza.mvp.impl.ExpertPresenterImpl;
import talmeza.shop.com.talmeza.mvp.presenter.ExpertPresenter;
import talmeza.shop.com.talmeza.utils.ToastUtil;
import talmeza.shop.com.talmeza.view.ExpertView;
import talmeza.shop.com.talmeza.view.MeetChatGridView;
import talmeza.shop.com.talmeza.view.MyPagerGalleryView;

public class ExpertDetailsActivity extends BaseActivity implements View.OnClickListener, ExpertView {
    @ViewInject(R.id.pg_roll_image)
    private MyPagerGalleryView pg_roll_image;//轮播图片
    @ViewInject(R.id.gv_natures)
    private MeetChatGridView gv_nature;
    @ViewInject(R.id.tv_description)
    private TextView tv_description;
    @ViewInject(R.id.tv_expertname)
    private TextView tv_expertname;
    @ViewInject(R.id.tv_drugsprice)
    private TextView tv_drugsprice;
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    private NatureAdapter natureAdapter;
    @ViewInject(R.id.ovalLayout)
    private LinearLayout circleParent;
    private LoadingDialog loadingDialog;
    private ExpertPresenter presenter;
    /**
     * Cleared on the first successful details result; a failed load leaves it set.
     */
    private boolean firstShowLoadingDialog = true;//第一次获取专家信息，显示 加载框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talmeza_activity_expertdetails);
        ViewUtils.inject(this);
        // The fixed title is shown while loading. setData calls initActionBar again with the
        // expert's own title.
        initActionBar("专家详情", R.mipmap.icon_actionbar_back, -1, this);
        initView();
        initData();
    }

    public void initView() {
        loadingDialog = new LoadingDialog(this);
        presenter = new ExpertPresenterImpl(this);
        natureAdapter = new NatureAdapter(this);
        gv_nature.setAdapter(natureAdapter);
    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        // Sends the intent's "id" extra as g_id.
        requestParams.addBodyParameter("g_id", getIntent().getStringExtra("id"));
        presenter.getExpertDetails(requestParams);
    }

    /**
     * ViewUtils.inject wires this through the OnClick annotation; onClick below does not handle
     * it.
     */
    @OnClick(R.id.btn_buy)
    private void buyClick(View view) {
        AppManager.getInstance().killActivity(this);
        // The post reaches every registered subscriber: MainWithFragmentActivity sets its map
        // flag, and any open DrugsListActivity asks AppManager to close itself.
        EventBus.getDefault().post("startMap");
    }

    private void setData(ExpertBean expertBean) {
        // Rotates the pictures every 3000 ms and draws indicator dots into circleParent, using the
        // two given mipmaps as the dot images.
        pg_roll_image.start(this, expertBean.getPics(), null, 3000, circleParent,
                R.mipmap.icon_main_scroll, R.mipmap.icon_main_scrollselected, null, null);
        natureAdapter.setDataToAdapter(expertBean.getExpertType());
        natureAdapter.notifyDataSetChanged();
        tv_drugsprice.setText(expertBean.getExpertProfessional());
        tv_description.setText(expertBean.getIntroduces());
        tv_expertname.setText(expertBean.getName());

        initActionBar(expertBean.getTitle(), R.mipmap.icon_actionbar_back, -1, this);
        // The content is revealed only after every field has been filled.
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_left:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    /**
     * Left empty; details arrive through getExpertDetailsOnSuccess instead.
     */
    @Override
    public void getExpertInfoSuccess(Map<String, Object> successInfo) {

    }

    @Override
    public void getExpertDetailsOnSuccess(Map<String, Object> successInfo) {
        firstShowLoadingDialog = false;
        setData((ExpertBean) successInfo.get("data"));
    }

    @Override
    public void showDialog() {
        // Only loads before the first success show the dialog; after that, this does nothing.
        if (firstShowLoadingDialog) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideDialog() {
        // The guard makes hiding do nothing when the dialog was never shown.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSuccessMessage(Map<String, Object> data) {

    }

    @Override
    public void showFailureMessage(Map<String, Object> data) {
        ToastUtil.showToast(this, data.get("message") + "");
    }
}
