/*
 * Checks the medicine tab. Once its data loads from the backend, it shows a three-image carousel
 * with three indicator dots and a category grid. The grid, the search icon and the register button
 * each start their own screen (drug list, search, web) with the expected extras. With the backend
 * down, the tab shows a failure toast instead.
 */
package talmeza.shop.com.talmeza;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import talmeza.shop.com.talmeza.activity.DrugsListActivity;
import talmeza.shop.com.talmeza.activity.SearchMedicineActivity;
import talmeza.shop.com.talmeza.activity.WebActivity;
import talmeza.shop.com.talmeza.view.MyPagerGalleryView;

public class MedicineTabTest extends TestApp {

    private MainWithFragmentActivity openMedicineTab() {
        MainWithFragmentActivity main = open(MainWithFragmentActivity.class);
        main.findViewById(R.id.rb_medicine).performClick();
        // The grid view exists only once the medicine fragment's view is attached, so returning
        // here means the tab is ready to use.
        waitUntil(() -> main.findViewById(R.id.gv_select_list) != null);
        return main;
    }

    @Test
    public void showsCarouselAndCategoriesAndOpensTheirScreens() {
        MainWithFragmentActivity main = openMedicineTab();
        // Waiting for a category name to be drawn shows the category request has answered before
        // the grid is tapped.
        waitForText(main, "维生素");
        MyPagerGalleryView carousel = main.findViewById(R.id.pg_galleryview);
        waitUntil(() -> carousel.getChildCount() == 3);
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.ovalLayout)).getChildCount());

        GridView categories = main.findViewById(R.id.gv_select_list);
        // A null view with position 0 taps the first grid cell; the expected title and id come
        // from the first category row the backend serves.
        categories.performItemClick(null, 0, 0);
        Intent drugs = nextScreen(main);
        assertEquals(DrugsListActivity.class.getName(), drugs.getComponent().getClassName());
        assertEquals("感冒用药", drugs.getStringExtra("title"));
        assertEquals("1", drugs.getStringExtra("id"));

        main.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchMedicineActivity.class.getName(), nextScreen(main).getComponent().getClassName());

        main.findViewById(R.id.btn_medicine_loginResgst).performClick();
        Intent register = nextScreen(main);
        assertEquals(WebActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("注册", register.getStringExtra("actionbar"));
        assertEquals("http://pharmacy.example/member/register.php", register.getStringExtra("url"));
    }

    @Test
    public void aFailedLoadShowsItsMessage() throws Exception {
        // Called before the tab opens, so its very first requests already fail.
        stopBackend();
        openMedicineTab();
        waitUntil(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
