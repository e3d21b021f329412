/*
 * Shows the details of one nursing item. On creation it binds the annotated views, builds the
 * presenter and the grid adapter, then sends the id from the launching intent's "id" extra to the
 * presenter. The presenter answers through the NursingDetailsView callbacks. On success, the
 * returned NursingBean fills the picture gallery, action bar, texts, grid and price, and the
 * scroll view is then made visible. The loading dialog is shown only until the first success,
 * which the firstShowLoadingDialog flag tracks. The buy button and the back icon both close the
 * screen through AppManager, and the buy button also posts a "startMap" event on EventBus.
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

import java.util.List;
import java.util.Map;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.adapter.NatureAdapter;
import talmeza.shop.com.talmeza.base.AppManager;
import talmeza.shop.com.talmeza.base.BaseActivity;
import talmeza.shop.com.talmeza.bean.NursingBean;
import talmeza.shop.com.talmeza.dialog.LoadingDialog;
import talmeza.shop.com.talmeza.mvp.impl.NursingDetailsPresenterImpl;
import talmeza.shop.com.talmeza.mvp.presenter.NursingDetailsPresenter;
import talmeza.shop.com.talmeza.mvp.view.NursingDetailsView;
import talmeza.shop.com.talmeza.utils.ToastUtil;
import talmeza.shop.com.talmeza.view.MeetChatGridView;
import talmeza.shop.com.talmeza.view.MyPagerGalleryView;

public class NursingDetailsActivity extends BaseActivity implements View.OnClickListener,NursingDetailsView{
    private NursingDetailsPresenter presenter;
    @ViewInject(R.id.gv_natures)
    private MeetChatGridView gv_natures;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_nursname)
    private TextView tv_nusingName;
    @ViewInject(R.id.tv_price)
    private TextView tv_price;
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    private MyPagerGalleryView pg_roll_image;
    private LinearLayout circleParent;
    private NatureAdapter natureAdapter;
    private List<String> rollImage;
    private LoadingDialog loadingDialog;
    /**
     * Stays true until the first successful response. After that, showDialog does nothing, so
     * later requests never bring the dialog back.
     */
    private boolean firstShowLoadingDialog=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talmeza_activity_nursingdetails);
        // Must run after setContentView so the @ViewInject fields resolve from the inflated
        // layout, and before initView, which uses gv_natures. It also binds buyClick to the buy
        // button.
        ViewUtils.inject(this);
        initView();
        initData();
    }
    public void initView() {
        loadingDialog=new LoadingDialog(this);
        // The presenter gets this activity as its view, so initData can only run once initView has
        // set it.
        presenter=new NursingDetailsPresenterImpl(this);
        pg_roll_image = (MyPagerGalleryView) findViewById(R.id.pg_roll_image);
        circleParent = (LinearLayout) findViewById(R.id.ovalLayout);
        natureAdapter=new NatureAdapter(this);
        gv_natures.setAdapter(natureAdapter);
    }

    private void initData() {
        RequestParams requestParams=new RequestParams();
        // The id arrives as a string extra named "id" and is sent as the body parameter g_id. If
        // the extra is absent, getStringExtra returns null.
        requestParams.addBodyParameter("g_id",getIntent().getStringExtra("id"));
        presenter.getNursingDetailsData(requestParams);

    }
    @OnClick(R.id.btn_buy)
    private void buyClick(View view){
      // The screen is closed before the event is posted. The event itself is the plain String
      // "startMap", delivered to whatever subscribers are registered on the default EventBus.
      AppManager.getInstance().killActivity(this);
        EventBus.getDefault().post("startMap");
    }
    private void setData(NursingBean nursingBean) {
        // The bean's pictures are handed to the gallery together with circleParent and the two
        // mipmap icons for the selected and unselected states.
        pg_roll_image .start(this, nursingBean.getPics(), null, 3000, circleParent, R.mipmap.ic_selected, R.mipmap.ic_noselected, null, null);
        // This activity is passed as the click listener, so taps on the back icon (iv_left) reach
        // onClick.
        initActionBar(nursingBean.getNursingName(),R.mipmap.icon_actionbar_back,-1,this);
        tv_nusingName.setText(nursingBean.getNusingTypeName());
        tv_content.setText(nursingBean.getNursingContent());
        natureAdapter.setDataToAdapter(nursingBean.getNursingType());
        natureAdapter.notifyDataSetChanged();
        // The price gets a 元 suffix, so a price of 120 shows as "120元".
        tv_price.setText(nursingBean.getNursingPrice()+"元");
        scrollView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    @Override
    public void getNursingDetailsOnSuccess(Map<String, Object> data) {
        firstShowLoadingDialog=false;
        // The cast assumes the presenter put a NursingBean under "data". Any other type throws
        // ClassCastException.
        setData((NursingBean)data.get("data"));
    }

    @Override
    public void showDialog() {
        if(firstShowLoadingDialog)
    loadingDialog.show();
    }

    @Override
    public void hideDialog() {
        // The isShowing check lets hideDialog run safely even when showDialog skipped showing the
        // dialog.
        if(loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void showSuccessMessage(Map<String, Object> data) {

    }

    @Override
    public void showFailureMessage(Map<String, Object> data) {
        // Concatenating with "" turns a missing message into the text "null" rather than throwing.
        ToastUtil.showToast(NursingDetailsActivity.this,""+data.get("message"));
    }
}
