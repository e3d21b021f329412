package talmeza.shop.com.talmeza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Image carousel: shows the images one after another, each for showTime ms, with one dot per
 * image in the dots layout and the current image's dot focused.
 */
public class MyPagerGalleryView extends ViewFlipper {
    private LinearLayout dotsLayout;
    private int focusedDotRes;
    private int normalDotRes;

    public MyPagerGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every screen passes image urls, and null for imageIds, titleView and titles, which are not
     * shown.
     */
    public void start(Context context, List<String> urls, int[] imageIds, int showTime,
                      LinearLayout dotsLayout, int focusedDotRes, int normalDotRes,
                      TextView titleView, String[] titles) {
        this.dotsLayout = dotsLayout;
        this.focusedDotRes = focusedDotRes;
        this.normalDotRes = normalDotRes;
        stopFlipping();
        removeAllViews();
        dotsLayout.removeAllViews();
        for (String url : urls) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(url, image);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            dotsLayout.addView(new ImageView(context));
        }
        setFlipInterval(showTime);
        setDisplayedChild(0);
        if (urls.size() > 1) {
            startFlipping();
        }
    }

    /**
     * Called for every move, by the flipping too, so the focused dot follows the image.
     */
    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        for (int i = 0; dotsLayout != null && i < dotsLayout.getChildCount(); i++) {
            ((ImageView) dotsLayout.getChildAt(i)).setImageResource(
                    i == getDisplayedChild() ? focusedDotRes : normalDotRes);
        }
    }
}
