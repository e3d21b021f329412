/*
 * Turns each tag string into one text cell: the tags come from BaseAdapter2's list, and getView
 * writes the tag at that position into a TextView.
 */
package talmeza.shop.com.talmeza.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.base.BaseAdapter2;

/**
 * One small text cell per tag in the details screens' tag grids.
 */
public class NatureAdapter extends BaseAdapter2<String> {
    public NatureAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and only its text is replaced; the cast needs the inflated
        // layout's root to be a TextView.
        TextView cell = (TextView) (convertView == null
                ? layoutInflater.inflate(R.layout.talmeza_item_nature, parent, false) : convertView);
        cell.setText(getItem(position));
        return cell;
    }
}
