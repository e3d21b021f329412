/*
 * Opens each paged tab of the main screen through its radio button and checks its title, its rows
 * and the ids its rows hand to details screens. It also checks details screens through
 * buyReturnsToMap, and answers that are empty or carry a non-zero state. The helpers here wrap tab
 * opening, title lookup and row-click checks; the others come from TestApp. Tests that call
 * answerAll set a fixed reply body before the screen opens.
 */
package talmeza.shop.com.talmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import talmeza.shop.com.talmeza.activity.ExpertDetailsActivity;
import talmeza.shop.com.talmeza.activity.NursingDetailsActivity;
import talmeza.shop.com.talmeza.fragment.CourierFragment;
import talmeza.shop.com.talmeza.fragment.HospitalFragment;
import talmeza.shop.com.talmeza.fragment.NursingFragment;

/**
 * The paged tabs: nursing, experts, hospitals and couriers, and their details screens.
 */
public class ListsTest extends TestApp {

    /**
     * The first wait covers the tab's list appearing after the click, and the second covers a
     * known row text, which shows only once the answer has been rendered.
     */
    private static MainWithFragmentActivity openTab(int tab, int list, String shown) {
        MainWithFragmentActivity main = open(MainWithFragmentActivity.class);
        main.findViewById(tab).performClick();
        waitUntil(() -> main.findViewById(list) != null);
        waitForText(main, shown);
        return main;
    }

    private static String title(MainWithFragmentActivity main, Class<?> tab) {
        // Fragments are looked up by their class name as tag, so the main screen must add each tab
        // under that tag; the title read is the tab's own title bar text.
        View screen = main.getSupportFragmentManager().findFragmentByTag(tab.getName()).getView();
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void assertRowOpens(MainWithFragmentActivity main, int list, int position,
                                       Class<?> details, String id) {
        // The next started screen must be the given details class, carrying the row's id in its
        // "id" extra.
        clickRow(main.findViewById(list), position);
        Intent intent = nextScreen(main);
        assertEquals(details.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }

    @Test
    public void nursingTabPagesUpAndStartsAgainOnPullDown() throws Exception {
        MainWithFragmentActivity main = openTab(R.id.rb_nursing, R.id.lv_nursinglist, "护士上门肌肉注射");
        PullToRefreshListView list = main.findViewById(R.id.lv_nursinglist);
        assertEquals("护理", title(main, NursingFragment.class));
        int firstPage = list.getRefreshableView().getAdapter().getCount();

        // The pull-up made while the backend is stopped must add nothing; only the retry, once the
        // backend is back, grows the list, by two rows.
        stopBackend();
        pull(list, true);
        sleep(300);
        startBackend();
        pull(list, true);
        waitUntil(() -> list.getRefreshableView().getAdapter().getCount() == firstPage + 2);
        assertRowOpens(main, R.id.lv_nursinglist, 12, NursingDetailsActivity.class, "212");

        // Pull-down reloads from the first page, replacing the rows rather than appending, so the
        // count falls back to firstPage and row 1 is again id 201.
        pull(list, false);
        waitUntil(() -> list.getRefreshableView().getAdapter().getCount() == firstPage);
        assertRowOpens(main, R.id.lv_nursinglist, 1, NursingDetailsActivity.class, "201");
    }

    @Test
    public void nursingDetailsShowTheItemAndBuyReturnsToTheMap() {
        buyReturnsToMap(NursingDetailsActivity.class, "202", "伤口换药", "居家护理", "伤口清洁、消毒与更换敷料",
                "上门\n无菌操作", "80元");
    }

    @Test
    public void expertsTabListsExpertsWhoseRowsOpenTheirDetails() {
        MainWithFragmentActivity main = openTab(R.id.rb_experts, R.id.lv_expertlist, "儿童常见病诊治");
        String text = screenText(main.getWindow().getDecorView());
        assertTrue(text.contains("张明"));
        assertTrue(text.contains("心血管内科"));
        assertTrue(text.contains("主任医师"));
        // No nursing row text may appear on the experts tab.
        assertFalse(text.contains("上门打针"));
        assertRowOpens(main, R.id.lv_expertlist, 2, ExpertDetailsActivity.class, "302");
    }

    @Test
    public void nursingDetailsOfAnEmptyAnswerCloseTheDialogAndSaySo() throws IOException {
        // State "0" with an empty list gives the details screen nothing to show, so it must toast
        // 解析错误 and hide its loading dialog.
        answerAll("{\"state\":\"0\",\"list\":[]}");
        open(NursingDetailsActivity.class, "id", "202");
        waitUntil(() -> "解析错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void expertsTabWithNoExpertsClosesItsDialog() throws IOException {
        answerAll("{\"state\":\"1\",\"list\":[]}");
        MainWithFragmentActivity main = open(MainWithFragmentActivity.class);
        main.findViewById(R.id.rb_experts).performClick();
        waitUntil(() -> main.findViewById(R.id.lv_expertlist) != null);
        // The dialog is captured once the list exists, so the wait checks the experts tab's own
        // dialog closing even though state "1" brings no rows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void expertDetailsShowTheExpertAndBuyReturnsToTheMap() {
        buyReturnsToMap(ExpertDetailsActivity.class, "301", "心内科专家", "张明", "心血管内科",
                "擅长高血压、冠心病的诊断与治疗", "高血压\n冠心病");
    }

    @Test
    public void hospitalTabListsHospitalsWhoseRowsOpenTheirDetails() {
        MainWithFragmentActivity main = openTab(R.id.rb_yiyuan, R.id.lv_hospi, "中医特色医院");
        assertEquals("专家医院", title(main, HospitalFragment.class));
        assertRowOpens(main, R.id.lv_hospi, 1, NursingDetailsActivity.class, "401");
    }

    @Test
    public void courierTabListsCouriersWhoseRowsOpenTheirDetails() {
        // The courier tab reuses the hospital list id lv_hospi, and the hospital type's rows must
        // not appear in it.
        MainWithFragmentActivity main = openTab(R.id.rb_kuaidi, R.id.lv_hospi, "夜间22点后配送");
        assertEquals("快递", title(main, CourierFragment.class));
        assertFalse(screenText(main.getWindow().getDecorView()).contains("市人民医院"));
        assertRowOpens(main, R.id.lv_hospi, 2, NursingDetailsActivity.class, "502");
    }
}
