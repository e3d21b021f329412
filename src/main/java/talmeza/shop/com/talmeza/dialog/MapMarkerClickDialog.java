/*
 * Fills the marker dialog from a business record: the constructor sets the layout, then setData
 * loads the image through the image loader and writes name, address and phone into their text
 * views.
 */
package talmeza.shop.com.talmeza.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.bean.PharmacyBean;

/**
 * The details of the business whose map marker was tapped.
 */
public class MapMarkerClickDialog extends Dialog {
    public MapMarkerClickDialog(Context context) {
        super(context);
        setContentView(R.layout.talmeza_dialog_marker);
    }

    public void setData(PharmacyBean bean) {
        // This must follow the constructor's setContentView, because findViewById finds nothing
        // before a layout is set; calling setData again refills the same dialog.
        ImageLoader.getInstance().displayImage(bean.getImageUrl(), (ImageView) findViewById(R.id.iv_marker_image));
        ((TextView) findViewById(R.id.tv_marker_name)).setText(bean.getName());
        ((TextView) findViewById(R.id.tv_marker_address)).setText(bean.getAddress());
        ((TextView) findViewById(R.id.tv_marker_phone)).setText(bean.getPhone());
    }
}
