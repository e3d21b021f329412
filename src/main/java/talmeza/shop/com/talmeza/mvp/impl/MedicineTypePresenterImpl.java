/*
 * Connects a MedicineTypeView to a MedicineTypeInteractorImpl and acts as that interactor's
 * callback. Each request shows the view's dialog and starts the load. Every callback hides the
 * dialog and forwards the pictures, categories or message map to the matching view method.
 */
package talmeza.shop.com.talmeza.mvp.impl;

import com.lidroid.xutils.http.RequestParams;

import java.util.List;
import java.util.Map;

import talmeza.shop.com.talmeza.bean.SelectMainBean;
import talmeza.shop.com.talmeza.mvp.callback.MedicineTypeCallBack;
import talmeza.shop.com.talmeza.mvp.interactror.MedicineTypeInteractor;
import talmeza.shop.com.talmeza.mvp.presenter.MedicineTypePresenter;
import talmeza.shop.com.talmeza.mvp.view.MedicineTypeView;

public class MedicineTypePresenterImpl implements MedicineTypePresenter,MedicineTypeCallBack {

    private MedicineTypeView baseView;
    private MedicineTypeInteractor interactor;
    /**
     * Each presenter makes its own interactor, so the shared map and list live per presenter.
     */
    public MedicineTypePresenterImpl(MedicineTypeView baseView){
        this.baseView=baseView;
        this.interactor=new MedicineTypeInteractorImpl();
    }
    @Override
    public void getScrollPictureData(RequestParams requestParams) {
        // The dialog is shown before the request is sent; each callback path below hides it again.
        baseView.showDialog();
        interactor.getScrollPictureData(requestParams,this);
    }

    @Override
    public void getMedicineTypeData(RequestParams requestParams) {
        baseView.showDialog();
        interactor.getMedicineTypeData(requestParams,this);
    }

    @Override
    public void getMedicineScrollPictureOnSuccess(List<String> pics) {
        baseView.hideDialog();
        baseView.getMedicineScroolPictureOnSuccess(pics);
    }

    @Override
    public void getMedicineTypeOnSuccess(List<SelectMainBean> beans) {
        baseView.hideDialog();
        baseView.getMedicineTypeDataOnSuccess(beans);
    }

    /**
     * Hides the dialog, then passes the map unchanged to the view's success message.
     */
    @Override
    public void OnSuccess(Map<String, Object> data) {
        baseView.hideDialog();
        baseView.showSuccessMessage(data);
    }

    @Override
    public void OnFaliure(Map<String, Object> data) {
        baseView.hideDialog();
        baseView.showFailureMessage(data);
    }
}
