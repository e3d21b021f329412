package talmeza.shop.com.talmeza.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.view.ActionBarView;

/**
 * Base of the screens. Each layout with a title bar holds a view.ActionBarView with id actionbar.
 */
public class BaseActivity extends FragmentActivity {

    public void initActionBar(String title, int leftResID, int rightResID, View.OnClickListener listener) {
        ((ActionBarView) findViewById(R.id.actionbar)).initActionBar(title, leftResID, rightResID, listener);
    }
}
