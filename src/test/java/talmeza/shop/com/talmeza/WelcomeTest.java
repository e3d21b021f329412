/*
 * Checks the splash screen. No screen starts during create. Showing the splash advances the host
 * clock by at least two seconds, then the main screen is started and the splash finishes.
 */
package talmeza.shop.com.talmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import talmeza.shop.com.talmeza.activity.WelcomeActivity;

public class WelcomeTest extends TestApp {

    @Test
    public void splashFadesInForTwoSecondsThenOpensTheMainScreen() {
        // ImageLoader is checked before any activity is built, so it must already be set up by the
        // time the application exists, not by the splash.
        assertTrue(ImageLoader.getInstance().isInited());
        long start = SystemClock.uptimeMillis();
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).create();
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());

        // Showing the screen runs its frames, on the host's clock, until the fade has ended.
        splash.start().resume().visible();
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
        assertEquals(MainWithFragmentActivity.class.getName(), nextScreen(splash.get()).getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
