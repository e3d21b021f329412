/*
 * Splash screen that fades the welcome image in from 0.1 to full opacity over 2000 ms. It then
 * starts MainWithFragmentActivity and finishes itself, so Back does not return to it.
 */
package talmeza.shop.com.talmeza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import talmeza.shop.com.talmeza.MainWithFragmentActivity;
import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {
    @ViewInject(R.id.iv_welcome_image)
    private ImageView iv_welcome_image;
    private AlphaAnimation alphaAnimation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talmeza_activity_welcome);
        ViewUtils.inject(this);
        alphaAnimation=new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(2000);
        iv_welcome_image.startAnimation(alphaAnimation);
        // Only onAnimationEnd does any work. Navigation is tied to it, so the main screen opens
        // only when the fade has run its full duration.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent in = new Intent(WelcomeActivity.this,
                        MainWithFragmentActivity.class);
                startActivity(in);
                // finish removes the splash screen from the back stack once the main screen is
                // started.
                finish();
            }
        });
    }
}
