/*
 * Builds the medicine screen: after inflating and injecting views, init creates a presenter bound
 * to this fragment as its view, then asks it for category data and carousel pictures. Results come
 * back through the MedicineTypeView methods, which fill the grid adapter and start the gallery,
 * while failures show a toast. Tapping a grid cell opens a drug list for the bean at that position
 * in selectMainBeans, so that field must always hold the list the adapter shows. The loading
 * dialog is only created in init, so showDialog, hideDialog and onKeyDown rely on init having run
 * first.
 */
package talmeza.shop.com.talmeza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.activity.DrugsListActivity;
import talmeza.shop.com.talmeza.activity.SearchMedicineActivity;
import talmeza.shop.com.talmeza.activity.WebActivity;
import talmeza.shop.com.talmeza.adapter.SelectItemAdapter;
import talmeza.shop.com.talmeza.base.BaseFragment;
import talmeza.shop.com.talmeza.bean.SelectMainBean;
import talmeza.shop.com.talmeza.dialog.LoadingDialog;
import talmeza.shop.com.talmeza.mvp.impl.MedicineTypePresenterImpl;
import talmeza.shop.com.talmeza.mvp.presenter.MedicineTypePresenter;
import talmeza.shop.com.talmeza.mvp.view.MedicineTypeView;
import talmeza.shop.com.talmeza.utils.ToastUtil;
import talmeza.shop.com.talmeza.view.MeetChatGridView;
import talmeza.shop.com.talmeza.view.MyPagerGalleryView;

public class MedicineFragment extends BaseFragment implements MedicineTypeView {

    @ViewInject(R.id.gv_select_list)
    private MeetChatGridView gv_select_list;//grid列表
    private LoadingDialog loadingDialog;//加载动画
    private MedicineTypePresenter presenter;//P层
    private SelectItemAdapter selectItemAdapter;
    /**
     * Replaced wholesale by getMedicineTypeDataOnSuccess; item clicks read title and id from it by
     * grid position, so it must be the same list given to the adapter.
     */
    private List<SelectMainBean> selectMainBeans;
    // 轮播图控件
    @ViewInject(R.id.pg_galleryview)
    private MyPagerGalleryView pg_galleryview;
    // 轮播图的小圆点
    @ViewInject(R.id.ovalLayout)
    private LinearLayout ovalLayout;
    private View convertView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.talmeza_fragment_medicine, null);
        // Injection must come before init, because init calls methods on gv_select_list, which is
        // only set by the @ViewInject annotation.
        ViewUtils.inject(this, convertView);
        init();
        return convertView;

    }

    /**
     * The register button opens WebActivity, passing a title under "actionbar" and the
     * registration page under "url".
     */
    @OnClick(R.id.btn_medicine_loginResgst)
    private void registerClick(View view) {
        Intent in = new Intent(getActivity(), WebActivity.class);
        in.putExtra("actionbar", "注册");
        in.putExtra("url", "http://pharmacy.example/member/register.php");
        startActivity(in);
    }

    /**
     * Closes the loading dialog on a key event, using the same isShowing guard as hideDialog.
     */
    @Override
    public void onKeyDown() {
        hideDialog();
    }

    private void init() {
        selectMainBeans = new ArrayList<SelectMainBean>();
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("正在加载..");
        // The presenter is given this fragment as its view, so its results return through the
        // callback methods below.
        presenter = new MedicineTypePresenterImpl(this);
        selectItemAdapter = new SelectItemAdapter(getActivity());
        gv_select_list.setAdapter(selectItemAdapter);
        gv_select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(getActivity(), DrugsListActivity.class);
                in.putExtra("title", selectMainBeans.get(position).getTitle());
                in.putExtra("id", selectMainBeans.get(position).getId());
                getActivity().startActivity(in);
            }
        });
        // Both requests go out with empty RequestParams, and each result updates its own widget
        // through its own callback.
        presenter.getMedicineTypeData(new RequestParams());
        presenter.getScrollPictureData(new RequestParams());

    }

    @Override
    public void getMedicineScroolPictureOnSuccess(List<String> pics) {
        // Hands the picture list to the gallery view together with ovalLayout and two mipmap icons
        // for the dot indicator row.
        pg_galleryview.start(getActivity(), pics, null, 2000,ovalLayout, R.mipmap.icon_main_scroll,
                R.mipmap.icon_main_scrollselected, null, null);
    }

    @Override
    public void getMedicineTypeDataOnSuccess(List<SelectMainBean> beans) {
        // The reference is kept here as well as in the adapter, so clicks resolve the same beans
        // the grid displays.
        selectMainBeans = beans;
        selectItemAdapter.setDataToAdapter(selectMainBeans);
        selectItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccessMessage(Map<String, Object> data) {

    }

    @Override
    public void showFailureMessage(Map<String, Object> data) {
        // Concatenating with "" means a missing "message" key shows the text "null" instead of
        // throwing.
        ToastUtil.showToast(getActivity(), data.get("message") + "");
    }

    @Override
    public void showDialog() {
        // The isShowing guard keeps show from being called on a dialog already visible, and
        // hideDialog mirrors it for dismiss.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    @OnClick(R.id.iv_search)
    private void SearchClickListener(View view){
        Intent in = new Intent(getActivity(), SearchMedicineActivity.class);
        startActivity(in);
    }
}
