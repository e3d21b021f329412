/*
 * Grid adapter for the main selection items. Each cell gets a square image sized so that two cells
 * fit across the screen, plus a title and a coloured background strip. getView inflates a fresh
 * view on every call and ignores convertView. The image is loaded through the shared Universal
 * Image Loader instance.
 */
package talmeza.shop.com.talmeza.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.base.BaseAdapter2;
import talmeza.shop.com.talmeza.bean.SelectMainBean;
import talmeza.shop.com.talmeza.utils.CommonTools;

public class SelectItemAdapter extends BaseAdapter2<SelectMainBean> {
    private ImageLoader imageLoader;
    private int width;
    private RelativeLayout.LayoutParams image_layoutparams;
    public SelectItemAdapter(Activity context) {
        super(context);
        // The cell side is half of what remains after subtracting CommonTools.dip2px(context,30)
        // from the screen width. For example, if the screen width is 1080 and dip2px returns 90,
        // the width is (1080-90)/2 = 495.
        width=(CommonTools.getScreenWidth(context)-CommonTools.dip2px(context,30))/2;
        // A single LayoutParams object of width by width is built here and set on every cell's
        // image, which keeps all images square and equal.
        image_layoutparams=new RelativeLayout.LayoutParams(width,width);
        imageLoader=ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated every time and convertView is never reused, so each call also
        // repeats the findViewById lookups.
        View view=layoutInflater.inflate(R.layout.talmeza_main_select_item,null);
        TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
        ImageView iv_image= (ImageView) view.findViewById(R.id.iv_image);
        TextView tv_bg= (TextView) view.findViewById(R.id.tv_background);
        iv_image.setLayoutParams(image_layoutparams);
        SelectMainBean selectMainBean=getItem(position);
        imageLoader.displayImage(selectMainBean.getImagePath(),iv_image);
        // The background colour is read from resources on every call and applied to the
        // tv_background view.
        tv_bg.setBackgroundColor(context.getResources().getColor(R.color.lightseagreen));
        tv_title.setText(selectMainBean.getTitle());
        return view;
    }
}
