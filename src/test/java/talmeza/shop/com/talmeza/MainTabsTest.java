/*
 * Checks the main screen's bottom tab bar. It starts on the map tab, then taps each of the six
 * radio buttons in order. Each button must carry its label, and its fragment must be the only
 * visible one among those already added. Going back to the map must bring back the very first map
 * fragment, not a new one. Fragments are found by using their class name as the tag, so the test
 * depends on the activity adding them under that tag.
 */
package talmeza.shop.com.talmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import org.junit.Test;

import talmeza.shop.com.talmeza.fragment.CourierFragment;
import talmeza.shop.com.talmeza.fragment.ExpertsFragment;
import talmeza.shop.com.talmeza.fragment.HospitalFragment;
import talmeza.shop.com.talmeza.fragment.MapHouseFragment;
import talmeza.shop.com.talmeza.fragment.MedicineFragment;
import talmeza.shop.com.talmeza.fragment.NursingFragment;

public class MainTabsTest extends TestApp {
    /**
     * TABS, SCREENS and LABELS are parallel arrays: index i pairs a radio button id with the
     * fragment class and the text that button should show.
     */
    private static final int[] TABS = {R.id.rb_map, R.id.rb_nursing, R.id.rb_medicine, R.id.rb_experts,
            R.id.rb_yiyuan, R.id.rb_kuaidi};
    private static final Class<?>[] SCREENS = {MapHouseFragment.class, NursingFragment.class,
            MedicineFragment.class, ExpertsFragment.class, HospitalFragment.class, CourierFragment.class};
    private static final String[] LABELS = {"地图", "护理", "药品", "专家", "医院", "快递"};

    @Test
    public void eachTabShowsItsScreenAloneAndAddsItOnce() {
        MainWithFragmentActivity main = open(MainWithFragmentActivity.class);
        waitUntil(() -> fragment(main, MapHouseFragment.class) != null);
        Fragment map = fragment(main, MapHouseFragment.class);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_map)).isChecked());

        for (int i = 0; i < TABS.length; i++) {
            RadioButton tab = main.findViewById(TABS[i]);
            assertEquals(LABELS[i], tab.getText().toString());
            tab.performClick();
            // A condition that is already true still idles the main looper once for 20 ms, which
            // lets the fragment transaction queued by the click commit.
            waitUntil(() -> true);
            for (int j = 0; j < SCREENS.length; j++) {
                Fragment shown = fragment(main, SCREENS[j]);
                if (j == i) {
                    assertTrue(SCREENS[j].getSimpleName(), shown.isVisible());
                } else if (shown != null) {
                    assertFalse(SCREENS[j].getSimpleName(), shown.isVisible());
                }
            }
        }
        ((RadioButton) main.findViewById(R.id.rb_map)).performClick();
        waitUntil(() -> true);
        assertSame(map, fragment(main, MapHouseFragment.class));
        assertTrue(map.isVisible());
    }

    private static Fragment fragment(MainWithFragmentActivity main, Class<?> screen) {
        return main.getSupportFragmentManager().findFragmentByTag(screen.getName());
    }
}
