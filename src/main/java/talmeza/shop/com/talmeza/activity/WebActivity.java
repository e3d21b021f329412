/*
 * Shows a web page inside the app. onCreate builds the title bar from the intent's extras and then
 * loads the given url into the injected WebView. Tapping the bar's left icon finishes the screen
 * through AppManager.
 */
package talmeza.shop.com.talmeza.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import talmeza.shop.com.talmeza.R;
import talmeza.shop.com.talmeza.base.AppManager;
import talmeza.shop.com.talmeza.base.BaseActivity;

/**
 * Shows the page of the "url" extra, titled by the "actionbar" extra.
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.wv_web)
    private WebView wv_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talmeza_activity_web);
        // ViewUtils.inject fills wv_web from its @ViewInject id, so it must run after
        // setContentView and before wv_web is used below.
        ViewUtils.inject(this);
        initActionBar(getIntent().getStringExtra("actionbar"), R.mipmap.icon_actionbar_back, -1, this);
        // Links open in this view rather than in a browser.
        wv_web.setWebViewClient(new WebViewClient());
        wv_web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }
}
