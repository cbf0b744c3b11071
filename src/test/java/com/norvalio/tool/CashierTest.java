/*
 * Drives the cashier list end to end against the local merchant server: log in, tap the home
 * screen's cashier-desk entry, then add, modify and delete a cashier while checking both the list
 * rows and the server's stored records. The server is started again before each test on the port
 * the base address already names, so every test sees the same starting data. Helpers read the
 * swipe list, its view flipper (child 0 shows the list, child 1 the empty view) and row texts
 * built by the adapter.
 */
package com.norvalio.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norvalio.server.MerchantServer;
import com.norvalio.tool.model.utils.CryptUtilImpl;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;

public class CashierTest extends AppTest {

    /** 增删改会改动后台的收银员：每个测试从数据文件重新开始 */
    @Before
    public void freshServer() throws Exception {
        // The port is parsed back out of the norvalio.base_url property set in
        // AppTest.startServers, so the restarted server answers at the address the app already
        // uses.
        MerchantServer.start(URI.create(System.getProperty("norvalio.base_url")).getPort());
    }

    /** Logs in, clicks the home screen's cashier-desk entry and opens the list it starts. */
    private static ActivityController<ContentActivity> openList(String user) throws Exception {
        // Every account here shares one password; the user alone decides which merchant's cashiers
        // are listed ("norval01" has one, "shop02" none).
        login(user, "abc12345");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.ivCashierDesk_ly);
        // The controller is returned rather than the activity so a test can pause and resume the
        // list to make it load again.
        ActivityController<ContentActivity> list =
                Robolectric.buildActivity(ContentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Loading is done once rows arrive or the flipper turns to the empty view, which covers
        // merchants with and without cashiers.
        waitFor(() -> listView(list.get()).getCount() > 0 || flipper(list.get()).getDisplayedChild() == 1);
        return list;
    }

    private static SwipeMenuListView listView(ContentActivity activity) {
        return (SwipeMenuListView) activity.findViewById(R.id.smListView);
    }

    private static ViewFlipper flipper(ContentActivity activity) {
        return (ViewFlipper) activity.findViewById(R.id.viewFLipper);
    }

    /** Text of a view in row position of the list. */
    private static String row(ContentActivity activity, int position, int id) {
        ListView list = listView(activity);
        // Builds a fresh row from the adapter with no recycled view, so the row can be read even
        // if the list has not laid it out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void listShowsCashiersOrEmptyView() throws Exception {
        ContentActivity list = openList("norval01").get();
        assertEquals(1, listView(list).getCount());
        assertEquals(0, flipper(list).getDisplayedChild());
        assertEquals("李四", row(list, 0, R.id.tvCashierName));
        // Number and phone are shown after a label from the string resources, so the expected text
        // is label plus value, e.g. the number label followed by "cashier01".
        assertEquals(str(R.string.adapter_cashier_no) + "cashier01", row(list, 0, R.id.tvCashierNo));
        assertEquals(str(R.string.adapter_cashier_phone) + "13900139000", row(list, 0, R.id.tvCashierPhone));
        assertEquals(str(R.string.adapter_cashier_normal), row(list, 0, R.id.tvCashierState));

        ContentActivity empty = openList("shop02").get();
        assertEquals(0, listView(empty).getCount());
        assertEquals(1, flipper(empty).getDisplayedChild());
    }

    @Test
    public void addedCashierAppearsInList() throws Exception {
        ActivityController<ContentActivity> list = openList("shop02");
        assertEquals(1, flipper(list.get()).getDisplayedChild());
        click(list.get(), R.id.titlebar_tv_right);
        ContentActivity add = next(list.get());
        type(add, R.id.etUserNo, "cashier02");
        type(add, R.id.etPassword, "pass1234");
        type(add, R.id.etName, "周八");
        // Seven digits fail the app's own phone check: the phone-error toast shows, and after two
        // seconds of looper time the server still has no "cashier02", so no request was sent.
        type(add, R.id.etPhoneNo, "1360013");
        click(add, R.id.btnSure);
        assertEquals(str(R.string.cashier_update_fragment_phone_error), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(MerchantServer.user("cashier02"));

        type(add, R.id.etPhoneNo, "13600136000");
        click(add, R.id.btnSure);
        waitFor(add::isFinishing);
        assertEquals(str(R.string.cashier_update_fragment_ok), ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list makes it fetch again; the wait below relies on that reload
        // to see the new cashier.
        list.pause().resume();
        waitFor(() -> listView(list.get()).getCount() == 1);
        assertEquals(0, flipper(list.get()).getDisplayedChild());   // 列表有了人，空页面换回列表
        assertEquals("周八", row(list.get(), 0, R.id.tvCashierName));
        assertEquals(str(R.string.adapter_cashier_phone) + "13600136000", row(list.get(), 0, R.id.tvCashierPhone));
    }

    @Test
    public void modifyChangesCashierOnServer() throws Exception {
        ContentActivity list = openList("norval01").get();
        // The swipe reveals the row's menu, and tapping its revise button opens the modify screen
        // filled with that cashier's data.
        swipeAndTap(listView(list), 0, str(R.string.cashier_fragment_revise));
        ContentActivity modify = next(list);
        assertEquals("cashier01", text(modify, R.id.tvUserNo1));
        assertEquals("李四", text(modify, R.id.etName));
        type(modify, R.id.etName, "李四四");
        type(modify, R.id.etPhoneNo, "13900139001");
        type(modify, R.id.etPassword, "newpw888");
        click(modify, R.id.btnSure);
        waitFor(modify::isFinishing);
        MerchantServer.User user = MerchantServer.user("cashier01");
        assertEquals("李四四", user.name);
        assertEquals("13900139001", user.phone);
        // The server holds the password as an MD5 value, computed here with the app's own helper
        // so both sides agree.
        assertEquals(CryptUtilImpl.toMD5("newpw888"), user.password);
    }

    @Test
    public void deleteEmptiesListAndRefusedDeleteShowsMessage() throws Exception {
        // Two list activities are loaded with the same data; the first keeps its old row after the
        // second deletes the cashier.
        ContentActivity stale = openList("norval01").get();
        ContentActivity list = openList("norval01").get();
        swipeAndTap(listView(list), 0, str(R.string.cashier_fragment_delete));
        waitFor(() -> flipper(list).getDisplayedChild() == 1);
        assertEquals(0, listView(list).getCount());
        // "M001" is the merchant id that logging in as norval01 yields.
        assertEquals(0, MerchantServer.cashiers("M001").size());

        // 另一台设备上的旧列表再删同一个收银员：服务器拒绝，提示它的消息
        swipeAndTap(listView(stale), 0, str(R.string.cashier_fragment_delete));
        // The expected toast is the app's delete-error prefix followed by the message text from
        // the server's reply.
        waitForToast(str(R.string.cashier_fragment_delete_error) + "收银员不存在");
    }
}
