/*
 * Opens the web screen with a title and a URL extra, as the medicine tab's register button does.
 * It checks the title bar text, the URL the WebView last loaded, and that the left icon finishes
 * the screen.
 */
package talmeza.shop.com.talmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import talmeza.shop.com.talmeza.activity.WebActivity;

public class WebActivityTest extends TestApp {

    @Test
    public void showsTheUrlUnderTheGivenTitleAndBackCloses() {
        WebActivity web = open(WebActivity.class, "actionbar", "注册", "url", "http://pharmacy.example/member/register.php");
        assertEquals("注册", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://pharmacy.example/member/register.php",
                shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        web.findViewById(R.id.iv_left).performClick();
        assertTrue(web.isFinishing());
    }
}
