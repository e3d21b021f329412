/*
 * Checks the drug screens against the test backend. A category list shows only that category's
 * drugs, its rows open details carrying the right id, and its back icon closes it. Buying from
 * details returns to the main map and closes the list. Search stays idle on an empty keyword,
 * lists matches for a keyword and toasts when nothing matches.
 */
package talmeza.shop.com.talmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import talmeza.shop.com.talmeza.activity.DrugsListActivity;
import talmeza.shop.com.talmeza.activity.MedicineDetailsActivity;
import talmeza.shop.com.talmeza.activity.SearchMedicineActivity;
import talmeza.shop.com.talmeza.view.ActionBarView;

public class DrugsTest extends TestApp {

    @Test
    public void categoryListsItsDrugsAndRowsOpenTheirDetails() {
        DrugsListActivity list = open(DrugsListActivity.class, "title", "肠胃用药", "id", "2");
        waitForText(list, "健胃消食片");
        String text = screenText(list.getWindow().getDecorView());
        assertTrue(text.contains("肠胃用药\n"));
        // The newlines require a row's name, description and price to appear one after another in
        // that order.
        assertTrue(text.contains("蒙脱石散\n止泻，保护肠黏膜\n18元"));
        // No drug from the cold category may leak into category 2.
        assertFalse(text.contains("感冒"));

        clickRow(list.findViewById(R.id.lv_expertlist), 2);
        Intent details = nextScreen(list);
        assertEquals(MedicineDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("105", details.getStringExtra("id"));

        ((ActionBarView) list.findViewById(R.id.actionbar)).getIv_actionbar_left().performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailsShowTheDrugAndBuyReturnsTheMainScreenToTheMapAndClosesTheList() {
        DrugsListActivity list = open(DrugsListActivity.class, "title", "感冒用药", "id", "1");
        buyReturnsToMap(MedicineDetailsActivity.class, "101", "感冒灵颗粒", "15.5元", "10g*9袋",
                "用于感冒引起的头痛、发热、鼻塞、流涕、咽痛", "饭后温开水冲服", "华南制药有限公司", "OTC\n中成药",
                "国药准字Z44021940");
        // Buying must also finish the list that opened the details, not only bring back the main
        // screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchPagesTheDrugsNamedByTheKeyword() {
        SearchMedicineActivity search = open(SearchMedicineActivity.class);
        PullToRefreshListView results = search.findViewById(R.id.lv_search_medicine);
        search.findViewById(R.id.tv_search).performClick();
        // An empty keyword must send nothing: after the pause, no result appears and no loading
        // dialog was ever created.
        sleep(300);
        assertFalse(screenText(search.getWindow().getDecorView()).contains("维生素C片"));
        assertNull(ShadowDialog.getLatestDialog());

        ((android.widget.EditText) search.findViewById(R.id.edit_search)).setText("感冒");
        search.findViewById(R.id.tv_search).performClick();
        waitForText(search, "复方感冒片");
        assertTrue(screenText(search.getWindow().getDecorView()).contains("感冒灵颗粒"));
        clickRow(results, 2);
        assertEquals("103", nextScreen(search).getStringExtra("id"));

        ((android.widget.EditText) search.findViewById(R.id.edit_search)).setText("阿司匹林");
        search.findViewById(R.id.tv_search).performClick();
        // A keyword that matches nothing must end in the 暂无数据 toast.
        waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
