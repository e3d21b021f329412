/*
 * List adapter for nursing items, one row per NursingBean held by BaseAdapter2. getView reuses
 * recycled rows through a ViewHolder tag and inflates yangfang_item_nursinglist only when none is
 * given. It loads the icon with xUtils BitmapUtils and sets the name and introduction texts.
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
import talmeza.shop.com.talmeza.bean.NursingBean;
import talmeza.shop.com.talmeza.utils.XBitmapHelper;

public class NursingAdapter extends BaseAdapter2<NursingBean>{
    private BitmapUtils bitmapUtils;
    public NursingAdapter(Activity context) {
        super(context);
        // The BitmapUtils instance comes from XBitmapHelper and is reused for every row this
        // adapter binds.
        bitmapUtils=XBitmapHelper.getBitmapUtil(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and view lookups happen only for a new row. Recycled rows read the holder back
        // from the tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.yangfang_item_nursinglist,null);
           viewHolder.iv_nursingicon= (ImageView) convertView.findViewById(R.id.iv_nursingicon);
            viewHolder.tv_nursingname=(TextView)convertView.findViewById(R.id.tv_nursingname);
            viewHolder.tv_nursingintroduces=(TextView)convertView.findViewById(R.id.tv_nursingintroduces);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        NursingBean nursingBean=getItem(position);
        // The icon address is a fixed server upload path followed by the bean's icon file name, so
        // a null name yields "null" in the path.
        bitmapUtils.display(viewHolder.iv_nursingicon,"http://203.0.113.10:55/upload/"+nursingBean.getNursingIcon());
        // Both texts are reset on every call, so a recycled row never keeps the previous item's
        // values.
        viewHolder.tv_nursingname.setText(nursingBean.getNursingName());
        viewHolder.tv_nursingintroduces.setText(nursingBean.getNursingIntroduces());
        return convertView;
    }

    class ViewHolder{
        ImageView iv_nursingicon;
        TextView tv_nursingname;
        TextView tv_nursingintroduces;
    }
}
