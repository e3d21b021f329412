package talmeza.shop.com.talmeza.base;

import android.support.v4.app.Fragment;
import android.view.View;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.view.ActionBarView;

/**
 * Base of the tab screens. The title bar is the view.ActionBarView with id actionbar in the root.
 */
public class BaseFragment extends Fragment {

    public void initActionBar(View root, String title, int leftResID, int rightResID,
                              View.OnClickListener listener) {
        ((ActionBarView) root.findViewById(R.id.actionbar)).initActionBar(title, leftResID, rightResID, listener);
    }

    /**
     * A key press on the main screen; nothing to do unless a tab overrides it.
     */
    public void onKeyDown() {
    }
}
