/*
 * List adapter for experts, one row per ExpertBean held by BaseAdapter2. getView inflates
 * yangfang_item_expertlist only when there is no recycled view, and keeps the found child views in
 * a ViewHolder tag. It loads the avatar through xUtils BitmapUtils and sets the major, name,
 * office and introduction texts.
 */
package talmeza.shop.com.talmeza.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.base.BaseAdapter2;
import talmeza.shop.com.talmeza.bean.ExpertBean;
import talmeza.shop.com.talmeza.utils.XBitmapHelper;

public class ExpertAdapter extends BaseAdapter2<ExpertBean>{
    public ExpertAdapter(Activity context) {
        super(context);
        // The BitmapUtils is obtained from XBitmapHelper once per adapter. It is assigned here,
        // after super, so it is ready before any getView call even though the field is declared
        // below.
        bitmapUtils= XBitmapHelper.getBitmapUtil(context);
    }

    private BitmapUtils bitmapUtils;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Only a new row is inflated. A recycled row takes back the holder stored in its tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.yangfang_item_expertlist,null);
            viewHolder.iv_icon= (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tv_major=(TextView)convertView.findViewById(R.id.tv_major);
            viewHolder.tv_expertname=(TextView)convertView.findViewById(R.id.tv_expertname);
            viewHolder.tv_office=(TextView)convertView.findViewById(R.id.tv_office);
            viewHolder.tv_introduces=(TextView)convertView.findViewById(R.id.tv_introduces);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        ExpertBean expertBean=getItem(position);
        // The image address is a fixed server upload path with the bean's head icon file name
        // appended. A null name becomes the text "null" in the path.
        bitmapUtils.display(viewHolder.iv_icon,"http://203.0.113.10:55/upload/"+expertBean.getHeadIcon());
        viewHolder.tv_major.setText(expertBean.getMajor());
        viewHolder.tv_expertname.setText(expertBean.getName());
        viewHolder.tv_office.setText(expertBean.getOffice());
        viewHolder.tv_introduces.setText(expertBean.getIntroduces());
        return convertView;
    }

    /**
     * Holds the row's child views so that recycled rows avoid repeated findViewById lookups.
     */
    class ViewHolder{
        ImageView iv_icon;
        TextView tv_major;
        TextView tv_expertname;
        TextView tv_office;
        TextView tv_introduces;
    }
}
