/*
 * Drives the map tab. Here LocationClient reads the last known location and the Geocoder answer
 * that TestApp sets. The app then asks the backend for businesses in the fix's city, and each
 * marker becomes a view inside the MapView's first child. The tests cover icons by business type,
 * the dialog a marker opens, locating again in another city, a newer result replacing an older
 * one, and a fix without an address.
 */
package talmeza.shop.com.talmeza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import talmeza.shop.com.talmeza.bean.PharmacyBean;
import talmeza.shop.com.talmeza.fragment.MapHouseFragment;

public class MapTest extends TestApp {

    @Test
    public void locatesThenMarksTheCityBusinessesByTypeAndTapOpensTheirDialog() {
        MainWithFragmentActivity main = open(MainWithFragmentActivity.class);
        ViewGroup markers = markers(main);
        // Six children means the own-position marker at index 0, then one marker per business of
        // the located city.
        waitUntil(() -> markers.getChildCount() == 6);

        assertEquals("我的位置", markers.getChildAt(0).getContentDescription());
        int[] icons = {R.mipmap.icon_marker_unselect, R.mipmap.icon_yao, R.mipmap.icon_huli,
                R.mipmap.icon_zhuanjia, R.mipmap.icon_yiyuan, R.mipmap.icon_kuaidi};
        for (int i = 0; i < icons.length; i++) {
            // The drawable's shadow records the resource it was made from, so each icon is
            // compared by resource id.
            assertEquals(icons[i], shadowOf(((ImageView) markers.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }

        markers.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("康宁大药房", ((TextView) dialog.findViewById(R.id.tv_marker_name)).getText().toString());
        assertEquals("深圳市福田区深南大道1001号", ((TextView) dialog.findViewById(R.id.tv_marker_address)).getText().toString());
        assertEquals("0755-83000001", ((TextView) dialog.findViewById(R.id.tv_marker_phone)).getText().toString());
    }

    @Test
    public void locateButtonLocatesAgainAndMarksTheNewCityInstead() {
        MainWithFragmentActivity main = open(MainWithFragmentActivity.class);
        ViewGroup markers = markers(main);
        waitUntil(() -> markers.getChildCount() == 6);
        View shenzhen = markers.getChildAt(1);

        // placeDevice replaces both the last known GPS location and the geocoder answer, so the
        // next fix reports the new city.
        placeDevice(23.1291, 113.2644, "广州市", "越秀区中山五路6号");
        main.findViewById(R.id.iv_start_location).performClick();
        // The new city also yields six markers, so the count alone proves nothing; the old first
        // business marker leaving the group is what shows the redraw.
        waitUntil(() -> markers.getChildCount() == 6 && markers.indexOfChild(shenzhen) < 0);
        markers.getChildAt(5).performClick();
        assertEquals("夜间送药站", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_marker_name))
                .getText().toString());
    }

    @Test
    public void aNewerShorterAnswerReplacesTheMarkersOfAnOlderOneStillBeingDrawn() throws InterruptedException {
        MainWithFragmentActivity main = open(MainWithFragmentActivity.class);
        ViewGroup markers = markers(main);
        waitUntil(() -> markers.getChildCount() == 6);
        MapHouseFragment map = (MapHouseFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MapHouseFragment.class.getName());

        map.showSuccessMessage(businesses(5));
        // Plain Thread.sleep runs no main-looper tasks, so work posted for the first answer is
        // still queued when the second answer arrives.
        Thread.sleep(200);
        map.showSuccessMessage(businesses(1));
        sleep(200);
        // Two children: the own-position marker plus the newer answer's single business, with none
        // of the older five left behind.
        assertEquals(2, markers.getChildCount());
    }

    /**
     * Shaped like the fragment's success argument: a map whose data key lists count beans, all at
     * one point and of type 27.
     */
    private static Map<String, Object> businesses(int count) {
        List<PharmacyBean> beans = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PharmacyBean bean = new PharmacyBean();
            bean.setLatlng("22.54,114.05");
            bean.setB_type("27");
            beans.add(bean);
        }
        return Collections.singletonMap("data", beans);
    }

    @Test
    public void aFixWithoutAnAddressShowsTheFailureToast() {
        // With no geocoder address the fix has no address or city, which the app reports with the
        // failure toast and no markers.
        ShadowCityGeocoder.reset();
        MainWithFragmentActivity main = open(MainWithFragmentActivity.class);
        waitUntil(() -> "定位失败..".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, markers(main).getChildCount());
    }

    private static ViewGroup markers(MainWithFragmentActivity main) {
        waitUntil(() -> main.findViewById(R.id.baidu_map) != null);
        return (ViewGroup) ((MapView) main.findViewById(R.id.baidu_map)).getChildAt(0);
    }
}
