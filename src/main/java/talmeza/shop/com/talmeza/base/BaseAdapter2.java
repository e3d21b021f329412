/*
 * Answers count, item and id from a held list for an Android BaseAdapter; subclasses supply
 * getView and read their items through getItem.
 */
package talmeza.shop.com.talmeza.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list that setDataToAdapter replaces; subclasses build the rows.
 */
public abstract class BaseAdapter2<T> extends BaseAdapter {
    protected Activity context;
    protected LayoutInflater layoutInflater;
    private List<T> list = new ArrayList<>();

    public BaseAdapter2(Activity context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, not copied, and nothing here refreshes the view; a null list
     * makes getCount throw.
     */
    public void setDataToAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the data does.
        return position;
    }
}
