/*
 * Robolectric tests of the report screens against seeded servers. They cover the month's order
 * list in its all, gathering-only and Withdraw-only forms, the filter screen, the chart summary
 * with its month picker, the trade detail page and refunds. Each test logs in as norval01, opens a
 * screen through an intent carrying key_fragment, and uses waitFor for loads that finish later
 * before checking view text. Private helpers find rows by their amount string, render row views
 * straight from the adapter and fill in the refund popup. refunded() reads the server's records in
 * cents, so actions in the UI can be checked against server state.
 */
package com.norvalio.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.norvalio.server.MerchantServer;
import com.norvalio.tool.model.bean.TradeBean;
import com.norvalio.tool.model.utils.DateUtils;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.weigan.loopview.LoopView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class ReportTest extends AppTest {

    @Before
    public void freshServer() throws Exception {
        startServers();   // 每个测试从种子数据开始（退款会改变订单）
        login("norval01", "abc12345");
    }

    /** 报表列表，等到行出现 */
    private static ContentActivity list(Intent intent) throws Exception {
        // key_fragment 3 opens the report list; the caller's intent may add a gathering or
        // Withdraw flag. Waiting for a non-null adapter means the orders have arrived before any
        // row is looked up.
        final ContentActivity list = screen(intent.putExtra("key_fragment", 3));
        waitFor(() -> listView(list).getAdapter() != null);
        return list;
    }

    private static ListView listView(Activity a) {
        return (ListView) a.findViewById(R.id.smListView);
    }

    /** 金额为 amt 的那一行 */
    private static int rowOf(Activity a, String amt) {
        ListView lv = listView(a);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Compares the displayed amount string exactly, e.g. "128.00", with each TradeBean.
            // The first match wins, and a missing amount fails the test with AssertionError
            // instead of returning -1.
            if (amt.equals(((TradeBean) lv.getAdapter().getItem(i)).getOrderAmt())) return i;
        }
        throw new AssertionError("no row " + amt);
    }

    /** 点金额为 amt 的那一行，返回它打开的页面 */
    private static ContentActivity openRow(ContentActivity list, String amt) {
        ListView lv = listView(list);
        int row = rowOf(list, amt);
        // A fresh row view is built for the click, so the row need not be laid out on screen;
        // position and id both get the row index. next() then gives the screen the click started.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        return next(list);
    }

    private static String rowText(ListView lv, int pos, int id) {
        // Renders the row anew with no recycled view, so the text is what the adapter produces for
        // that position, even off screen.
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
    }

    private static View popup() {
        // Robolectric records popup windows on the application shadow. During a refund the latest
        // one is the refund dialog; it is null when no popup was shown in the test.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void refundInPopup(String amount, String payPassword) {
        shadowOf(Looper.getMainLooper()).idle();   // 弹窗先显示出来，才能点
        ((TextView) popup().findViewById(R.id.etRefundAmount)).setText(amount);
        ((TextView) popup().findViewById(R.id.etPayPassword)).setText(payPassword);
        // performClick returns false when the sure button has no click listener, so a dialog that
        // cannot submit fails here.
        assertTrue(popup().findViewById(R.id.tvSure).performClick());
    }

    private static long refunded(String goodNm, long amt) {
        for (MerchantServer.Order o : MerchantServer.orders("M001")) {
            // Amounts are in cents, e.g. 5600 for the 56.00 order. Only an order with orderType
            // "1" and both matching fields counts, and its refunded total in cents is returned; no
            // match fails the test.
            if (o.orderAmt == amt && o.goodNm.equals(goodNm) && "1".equals(o.orderType)) return o.refunded;
        }
        throw new AssertionError();
    }

    @Test
    public void listShowsMonthOrdersAndTotals() throws Exception {
        ContentActivity list = list(new Intent());
        // Seed totals for this month: 434.00 in the first title, 500.00 in the second and the
        // refunded 10.00 in the third, over seven rows.
        assertEquals("434.00", text(list, R.id.title_tv_tv1));
        assertEquals("500.00", text(list, R.id.title_tv_tv2));
        assertEquals("10.00", text(list, R.id.title_tv_tv3));
        ListView lv = listView(list);
        assertEquals(7, lv.getAdapter().getCount());
        int row = rowOf(list, "128.00");
        // A receipt row shows type 收款, a plus-signed amount and status 成功.
        assertEquals("收款", rowText(lv, row, R.id.tvOrderType));
        assertEquals("+128.00", rowText(lv, row, R.id.tvOrderAmt));
        assertEquals("成功", rowText(lv, row, R.id.tvOrderStatus));

        ContentActivity gathering = list(new Intent().putExtra("gathering", true));
        // The gathering-only list has five rows, yet its second title shows a count, 3, instead of
        // an amount.
        assertEquals(5, listView(gathering).getAdapter().getCount());
        assertEquals("434.00", text(gathering, R.id.title_tv_tv1));
        assertEquals("3", text(gathering, R.id.title_tv_tv2));

        ContentActivity withdraw = list(new Intent().putExtra("Withdraw", true));
        assertEquals(1, listView(withdraw).getAdapter().getCount());
        // Withdrawals are shown with a minus sign.
        assertEquals("-500.00", rowText(listView(withdraw), 0, R.id.tvOrderAmt));
        assertEquals("提现", rowText(listView(withdraw), 0, R.id.tvOrderType));
    }

    @Test
    public void filterReloadsListWithPickedValues() throws Exception {
        final ContentActivity list = list(new Intent());
        click(list, R.id.titlebar_tv_right);
        // The request intent is kept so the filter's result can be handed to the list with
        // receiveResult; Robolectric does not deliver it when the filter finishes.
        Intent filterIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        ContentActivity filter = next(list);
        filter.findViewById(R.id.rbGathering).performClick();
        filter.findViewById(R.id.rbSuccess).performClick();
        // 转动年、月轮子离开本月再转回来
        int month = Integer.parseInt(DateUtils.getCurrentTime_MM());
        // step keeps month+step within 1..12. In December the month wheel goes back to 11;
        // otherwise it goes forward, e.g. 5 to 6.
        int step = month == 12 ? -1 : 1;
        LoopView year = filter.findViewById(R.id.loopvYear), months = filter.findViewById(R.id.loopvMonth);
        turn(year, -1);
        turn(months, step);
        // Checks that the wheels drive the labels: one step back on the year wheel shows last
        // year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1), text(filter, R.id.tvTradeYear));
        assertEquals(String.format("%02d", month + step), text(filter, R.id.tvTradeMonth));
        // Both wheels go back, so the filter applies to the current year and month, where the seed
        // orders are.
        turn(year, 1);
        turn(months, -step);
        click(filter, R.id.btnSure);
        assertTrue(filter.isFinishing());
        // The filter finishes with result code 10002, which is passed to the list unchanged below.
        assertEquals(10002, shadowOf(filter).getResultCode());

        shadowOf(list).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Successful receipts only: three rows totalling 434.00, each a 成功 收款.
        waitFor(() -> listView(list).getAdapter().getCount() == 3);
        assertEquals("434.00", text(list, R.id.title_tv_tv1));
        assertEquals("3", text(list, R.id.title_tv_tv2));
        for (int i = 0; i < 3; i++) {
            assertEquals("成功", rowText(listView(list), i, R.id.tvOrderStatus));
            assertEquals("收款", rowText(listView(list), i, R.id.tvOrderType));
        }
        // With only receipts selected, the refund total row is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.ly_title3).getVisibility());

        // 再按默认条件（全部）筛选：第三行合计（退款）重新显示
        click(list, R.id.titlebar_tv_right);
        filterIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        filter = next(list);
        click(filter, R.id.btnSure);
        shadowOf(list).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The default choice brings back all seven rows.
        waitFor(() -> listView(list).getAdapter().getCount() == 7);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ly_title3).getVisibility());
        assertEquals("10.00", text(list, R.id.title_tv_tv3));
    }

    @Test
    public void chartShowsMonthAndCalendarPicksAnother() throws Exception {
        // screen(7) opens the chart summary. Its figures arrive later, so the test waits for the
        // receipt total first.
        final ContentActivity chart = screen(7);
        waitFor(() -> "434.00".equals(text(chart, R.id.tvGatheringAmount)));
        assertEquals("3笔", text(chart, R.id.tvGatheringCount));
        assertEquals("500.00", text(chart, R.id.tvWithdrawAmount));
        assertEquals("1笔", text(chart, R.id.tvWithdrawCount));
        assertEquals("10.00", text(chart, R.id.tvRefundAmount));
        int month = Integer.parseInt(DateUtils.getCurrentTime_MM());
        LineChart line = (LineChart) chart.findViewById(R.id.lineChart);
        // The line chart has twelve entries, one per month. The entry at index month-1 holds this
        // month's receipt total, 434, in yuan.
        assertEquals(12, line.getData().getEntryCount());
        assertEquals(434f, line.getData().getDataSetByIndex(0).getEntryForIndex(month - 1).getY(), 0.01);
        PieChart pie = (PieChart) chart.findViewById(R.id.pieChart);
        // Pie slices are in cents: 434.00, 500.00 and 10.00 become 43400, 50000 and 1000 for
        // receipts, withdrawals and refunds.
        assertEquals(43400f, pie.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01);
        assertEquals(50000f, pie.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01);
        assertEquals(1000f, pie.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0.01);

        click(chart, R.id.ivCalendar);
        // Picks another month of the same year: month-1, or 2 in January. For example, month 5
        // gives other 4 and a wheel turn of -1.
        int other = month == 1 ? 2 : month - 1;
        turn(popup().findViewById(R.id.loopvMonth), other - month);
        assertTrue(popup().findViewById(R.id.tvSure).performClick());
        String yyyy = DateUtils.getCurrentTime_YYYYMM().substring(0, 4);
        // The title pads the month to two digits, e.g. 4 shows as 04.
        assertEquals(yyyy + "年" + String.format("%02d", other) + "月数据汇总", text(chart, R.id.tvtitle_date));
        // The seed has no orders in that month, so the amounts fall to zero and the pie slices
        // keep their places with zero values.
        waitFor(() -> "0.00".equals(text(chart, R.id.tvGatheringAmount)));
        assertEquals("0笔", text(chart, R.id.tvWithdrawCount));
        assertEquals(0f, pie.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01);
    }

    @Test
    public void rowOpensTradeDetail() throws Exception {
        ContentActivity list = list(new Intent());
        final ContentActivity detail = openRow(list, "128.00");
        final ListView items = (ListView) detail.findViewById(R.id.listview);
        waitFor(() -> items.getAdapter() != null);
        // The 128.00 receipt's detail lists its 10.00 partial refund first and the receipt second.
        // The refund amount is printed as -10.0, with one decimal.
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("-10.0", rowText(items, 0, R.id.tvitem_amt));
        assertEquals("部分退款成功", rowText(items, 0, R.id.tvStatus));
        assertEquals("+128.00", rowText(items, 1, R.id.tvitem_amt));
        assertEquals("成功", rowText(items, 1, R.id.tvStatus));
        assertEquals("拿铁两杯", rowText(items, 1, R.id.goodsname));
        // The refund button shows on a successful receipt.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnRefund).getVisibility());

        ContentActivity withdraw = openRow(list, "500.00");
        assertEquals("500.00", text(withdraw, R.id.tvGatheringAmount));
        assertEquals("中国工商银行", text(withdraw, R.id.tvWithdraw));
        assertEquals("交易成功", text(withdraw, R.id.tvSatus));
        // A withdrawal's detail shows bank and status and hides the item list.
        assertEquals(View.GONE, withdraw.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void refundFromSwipeMenu() throws Exception {
        final ContentActivity list = list(new Intent());
        // swipeAndTap swipes the row open and taps its 退款 menu button, which brings up the refund
        // popup.
        swipeAndTap(listView(list), rowOf(list, "56.00"), "退款");
        refundInPopup("20.00", "pay12345");
        waitForToast("退款成功");
        // 20.00 of the 56.00 breakfast order is 2000 cents; 998000 is 2000 cents below 1000000.
        assertEquals(2000, refunded("早餐", 5600));
        assertEquals(998000, MerchantServer.balance("M001"));
        // The list reloads: refunds total 10.00 + 20.00 = 30.00, and the refund adds an eighth
        // row.
        waitFor(() -> "30.00".equals(text(list, R.id.title_tv_tv3)));
        assertEquals(8, listView(list).getAdapter().getCount());

        // 收款列表里退款后，刷新的仍是收款列表
        final ContentActivity gathering = list(new Intent().putExtra("gathering", true));
        // The old adapter is kept to detect the reload, since the row count stays at 5.
        final Object before = listView(gathering).getAdapter();
        swipeAndTap(listView(gathering), rowOf(gathering, "128.00"), "退款");
        refundInPopup("10.00", "pay12345");
        waitFor(() -> listView(gathering).getAdapter() != before);
        // The refund adds no receipt, so the gathering list still has five rows and the count 3.
        assertEquals(5, listView(gathering).getAdapter().getCount());
        assertEquals("3", text(gathering, R.id.title_tv_tv2));
    }

    @Test
    public void refundFromDetail() throws Exception {
        final ContentActivity detail = openRow(list(new Intent()), "250.00");
        // The refund button is used only after the detail has loaded.
        waitFor(() -> ((ListView) detail.findViewById(R.id.listview)).getAdapter() != null);
        click(detail, R.id.btnRefund);
        // A full refund of the 250.00 cake order, so refunded becomes 25000 cents.
        refundInPopup("250.00", "pay12345");
        waitFor(() -> "退款成功".equals(text(detail, R.id.tvResult)));
        assertEquals(25000, refunded("蛋糕", 25000));
    }

    @Test
    public void refundRules() throws Exception {
        final ContentActivity list = list(new Intent());
        ListView lv = listView(list);
        // The order count is compared at the end to show the rejected refunds added no order.
        int orders = MerchantServer.orders("M001").size();
        // 失败的收款、成功的提现都不能退款，也不发请求
        for (String amt : new String[]{"30.00", "500.00"}) {
            // Reset so the assertion reads only the toast from this tap.
            ShadowToast.reset();
            swipeAndTap(lv, rowOf(list, amt), "退款");
            assertEquals("只有成功的收款订单可以退款", ShadowToast.getTextOfLatestToast());
        }
        // Neither rejection opened the refund popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        swipeAndTap(lv, rowOf(list, "128.00"), "退款");
        refundInPopup("20.00", "pay00000");
        waitForToast("支付密码错误");
        swipeAndTap(lv, rowOf(list, "128.00"), "退款");
        refundInPopup("120.00", "pay12345");   // 已退 10.00，只剩 118.00
        waitForToast("退款金额超过可退金额");
        // Both rejected refunds leave the 128.00 order at the 1000 cents refunded before.
        assertEquals(1000, refunded("咖啡", 12800));
        assertEquals(orders, MerchantServer.orders("M001").size());
    }
}
