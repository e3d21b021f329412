/*
 * Wraps an inflated title bar layout and exposes its title text, title image, and the icon and
 * text view on each side. The constructor inflates the layout and looks up each child once. Each
 * initActionBar overload then fills the title and one icon or text per side, attaching the same
 * listener to whatever it shows, so that listener must tell the views apart itself, for example by
 * id. Only the first two overloads force the unused kind of view on each side to GONE; the others
 * leave its visibility as earlier calls or the layout set it.
 */
package talmeza.shop.com.talmeza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talmeza.shop.com.talmeza.R;

/**
 * Title bar built from talmeza_layout_actionbar; the overloads choose icons or text for each side
 * by argument type.
 */
public class ActionBarView extends LinearLayout {

    /**
     * The two title views are private and reached only through their getters, while the four side
     * views are also public fields.
     */
    private TextView tv_actionbar_title;
    private ImageView iv_actionbar_title;
    public TextView tv_actionbar_left;//左侧标题栏
    public ImageView iv_actionbar_left;//左侧图标
    public ImageView iv_actionbar_right;//右侧图标
    public TextView tv_actionbar_right;//右侧标题

    public ImageView getIv_actionbar_title() {
        return iv_actionbar_title;
    }

    public TextView getTv_actionbar_left() {
        return tv_actionbar_left;
    }

    public ImageView getIv_actionbar_left() {
        return iv_actionbar_left;
    }

    public ImageView getIv_actionbar_right() {
        return iv_actionbar_right;
    }

    public TextView getTv_actionbar_right() {
        return tv_actionbar_right;
    }

    public TextView getTv_actionbar_title() {
        return tv_actionbar_title;
    }

    /**
     * This is the only constructor, so the bar can be created from an XML layout but not from a
     * context alone in code.
     */
    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this makes the layout's views children of this LinearLayout, so the
        // findViewById calls below search that layout.
        inflate(context, R.layout.talmeza_layout_actionbar, this);
        tv_actionbar_title = (TextView) findViewById(R.id.tv_title);
        iv_actionbar_left = (ImageView) findViewById(R.id.iv_left);
        iv_actionbar_right = (ImageView) findViewById(R.id.iv_right);
        tv_actionbar_left = (TextView) findViewById(R.id.tv_left);
        tv_actionbar_right = (TextView) findViewById(R.id.tv_right);
        iv_actionbar_title= (ImageView) findViewById(R.id.iv_title);
    }


    /**
     * A value of -1 skips the image and listener for that side and leaves that icon hidden. Both
     * text labels are hidden.
     */
    public void initActionBar(String title, int leftResID, int rightResID
            , OnClickListener listener) {
        tv_actionbar_title.setText(title);
        // With -1 the icon is made INVISIBLE, so it keeps its space, and any image and listener
        // from an earlier call stay on it.
        if (leftResID == -1) {
            iv_actionbar_left.setVisibility(INVISIBLE);
        } else {
            iv_actionbar_left.setImageResource(leftResID);
            iv_actionbar_left.setOnClickListener(listener);
        }
        if (rightResID == -1) {
            iv_actionbar_right.setVisibility(INVISIBLE);
        } else {
            iv_actionbar_right.setImageResource(rightResID);
            iv_actionbar_right.setOnClickListener(listener);
        }
        // The labels are hidden first, and then the icon visibility is set again; this also makes
        // a valid icon VISIBLE if an earlier call had hidden it.
        tv_actionbar_left.setVisibility(GONE);
        tv_actionbar_right.setVisibility(GONE);
        iv_actionbar_left.setVisibility(leftResID == -1 ? INVISIBLE : VISIBLE);
        iv_actionbar_right.setVisibility(rightResID == -1 ? INVISIBLE : VISIBLE);
    }

    /**
     * The left text is skipped and hidden by "-1", the right text by the empty string. A null value
     * for either throws NullPointerException. Both icons end up GONE.
     */
    public void initActionBar(String title, String leftResID, String rightResID,
                              OnClickListener listener) {
        tv_actionbar_title.setText(title);
        // The left side uses "-1" as its skip marker while the right uses the empty string, so
        // passing "" on the left shows an empty label carrying the listener.
        if (leftResID.equals("-1")) {
            tv_actionbar_left.setVisibility(GONE);
        } else {
            tv_actionbar_left.setText(leftResID);
            tv_actionbar_left.setOnClickListener(listener);
        }
        if (rightResID.equals("")) {
            tv_actionbar_right.setVisibility(GONE);
        } else {
            tv_actionbar_right.setText(rightResID);
            tv_actionbar_right.setOnClickListener(listener);
        }
        // The icons are hidden after the text branches, and then the text visibility is applied
        // again, so a label hidden by an earlier call reappears when it is given text.
        iv_actionbar_left.setVisibility(GONE);
        iv_actionbar_right.setVisibility(GONE);
        tv_actionbar_left.setVisibility(leftResID.equals("-1") ? GONE : VISIBLE);
        tv_actionbar_right.setVisibility(rightResID.equals("") ? GONE : VISIBLE);
    }

    /**
     * An empty right string hides the right text; any other shows it.
     */
    public void initActionBar(String title, int leftResID, String rightResID,
                              OnClickListener listener) {
        tv_actionbar_title.setText(title);
        // Here -1 collapses the left icon with GONE rather than INVISIBLE. The left text view is
        // not touched, and a valid icon is not made VISIBLE again.
        if (leftResID == -1) {
            iv_actionbar_left.setVisibility(GONE);
        } else {
            iv_actionbar_left.setImageResource(leftResID);
            iv_actionbar_left.setOnClickListener(listener);
        }
        if (rightResID.equals("")) {
            tv_actionbar_right.setVisibility(GONE);
        } else {
            tv_actionbar_right.setText(rightResID);
            tv_actionbar_right.setOnClickListener(listener);
            // Visibility is set explicitly so that a label hidden by a previous call shows again.
            tv_actionbar_right.setVisibility(VISIBLE);
        }
    }

    /**
     * An empty left string hides the left text, and -1 hides the right icon. A null left value
     * throws NullPointerException.
     */
    public void initActionBar(String title, String leftResID, int rightResID,
                              OnClickListener listener) {
        tv_actionbar_title.setText(title);
        if (leftResID.equals("")) {
            tv_actionbar_left.setVisibility(GONE);
        } else {
            tv_actionbar_left.setText(leftResID);
            tv_actionbar_left.setOnClickListener(listener);
            tv_actionbar_left.setVisibility(VISIBLE);
        }
        // A valid right icon is not made VISIBLE here, so one hidden by an earlier call stays
        // hidden.
        if (rightResID == -1) {
            iv_actionbar_right.setVisibility(GONE);
        } else {
            iv_actionbar_right.setImageResource(rightResID);
            iv_actionbar_right.setOnClickListener(listener);
        }
    }

    public void initActionBar(int title, int leftResID, int rightResID
            , OnClickListener listener) {
        // The int title is an image resource: the text title collapses and the title image shows
        // it. A text title set later by a String overload stays hidden, because none of those
        // overloads makes it visible again.
        tv_actionbar_title.setVisibility(GONE);
        iv_actionbar_title.setImageResource(title);
        // -1 collapses each icon with GONE. Valid ids are set without any change to visibility.
        if (leftResID == -1) {
            iv_actionbar_left.setVisibility(GONE);
        } else {
            iv_actionbar_left.setImageResource(leftResID);
            iv_actionbar_left.setOnClickListener(listener);
        }
        if (rightResID == -1) {
            iv_actionbar_right.setVisibility(GONE);
        } else {
            iv_actionbar_right.setImageResource(rightResID);
            iv_actionbar_right.setOnClickListener(listener);
        }
    }
}
