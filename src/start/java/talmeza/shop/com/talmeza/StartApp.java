/*
 * Drives the real launch path and prints what the main screen shows. The launcher activity is
 * built from the package's own launch intent, and the code waits until that activity starts its
 * successor. That successor is then built and set up. After the business markers join the map, the
 * view tree is dumped along with the marker count.
 */
package talmeza.shop.com.talmeza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app with Robolectric as its host: the backend replacement behind the proxy setting,
 * the device located in Shenzhen, the launcher's activity, the splash's 2 s, then the main screen
 * printed as text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestApp.startBackend();
        TestApp.placeDevice(22.5431, 114.0579, "深圳市", "福田区深南大道1001号");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The splash starts the next screen by itself, so this polls until Robolectric has
        // recorded that started intent rather than assuming a fixed delay.
        TestApp.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        MapView map = main.findViewById(R.id.baidu_map);
        // The own-position marker comes with the fix, the businesses' markers after the answer.
        TestApp.waitUntil(() -> ((ViewGroup) map.getChildAt(0)).getChildCount() > 1);
        // A short pause lets updates posted after the markers arrive before the tree is printed.
        Thread.sleep(300);
        TestApp.waitUntil(() -> true);
        print(main.getWindow().getDecorView(), "");
        System.out.println("markers: " + ((ViewGroup) map.getChildAt(0)).getChildCount());
    }

    /**
     * Prints the visible view tree depth-first, indenting two spaces per level; a hidden view is
     * skipped together with all its children.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resource range, are named; framework ids
        // and views without an id print no name.
        String id = view.getId() == View.NO_ID || view.getId() >>> 24 != 0x7f ? "" :
                view.getResources().getResourceEntryName(view.getId()) + " ";
        // A text view prints its text in quotes after its name, for example tv_title TextView
        // "快递".
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + id + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
