/*
 * List adapter for drug search results, one row per DrugstoreBean held by BaseAdapter2. getView
 * inflates the talmeza_item_drugs row only when no recycled view is supplied, and caches its child
 * views in a ViewHolder stored as the view's tag. It then fills the image through the shared
 * Universal Image Loader instance, followed by the price with a 元 suffix, the description and the
 * name.
 */
package talmeza.shop.com.talmeza.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.base.BaseAdapter2;
import talmeza.shop.com.talmeza.bean.DrugstoreBean;

public class DrugsAdapter extends BaseAdapter2<DrugstoreBean>{
    public DrugsAdapter(Activity context) {
        super(context);
    }

    /**
     * ImageLoader.getInstance returns the library singleton. It must have been initialised with a
     * configuration before displayImage is called, or the library throws.
     */
    private ImageLoader imageLoader=ImageLoader.getInstance();
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows skip inflation and findViewById, and take their cached views back from the
        // tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.talmeza_item_drugs,null);
            viewHolder.im_icon= (ImageView) convertView.findViewById(R.id.im_icon);
            viewHolder.tv_drugsprice= (TextView) convertView.findViewById(R.id.tv_drugsprice);
            viewHolder.tv_drugsname= (TextView) convertView.findViewById(R.id.tv_drugsname);
            viewHolder.tv_drugsexplain= (TextView) convertView.findViewById(R.id.tv_drugsexplain);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        DrugstoreBean bean=getItem(position);
        // Every field is set on every call, because a recycled row still shows the previous item's
        // image and texts until they are overwritten.
        imageLoader.displayImage(bean.getImagePath(),viewHolder.im_icon);
        viewHolder.tv_drugsprice.setText(bean.getPrice()+"元");
        viewHolder.tv_drugsexplain.setText(bean.getDescription());
        viewHolder.tv_drugsname.setText(bean.getName());
        return convertView;
    }
    class ViewHolder{
        ImageView im_icon;
        TextView tv_drugsprice;
        TextView tv_drugsname;
        TextView tv_drugsexplain;
    }
}
