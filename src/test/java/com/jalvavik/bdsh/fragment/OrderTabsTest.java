/*
 * Exercises the new-order and processed tabs of MainActivity against StubServer's seeded orders.
 * setUp resets the server, stores the token and shop ID, then builds the activity, which starts
 * loading its lists at once, so every test first waits for the expected row counts. Tests change
 * orders through order and setOrder, which hold the server lock and edit its live JSON. They then
 * make the lists reload through a tap, a refresh or an EventBus event, and wait for the counts to
 * change. Rows are built afresh from each adapter, so assertions see the data as it is bound now.
 */
package com.jalvavik.bdsh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.activity.MainActivity;
import com.jalvavik.bdsh.activity.NewOrder.OrderDetailActivity;
import com.jalvavik.bdsh.activity.management.CustomActivity;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.bean.ProcesseListBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.SysSettingUtils;
import com.jalvavik.shop.activity.order.OrderDetailActivityV2;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** The new-order and processed tabs of the main screen against the backend stand-in's seeded orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // The reset happens before the activity exists, since the activity requests orders on
        // creation and the tests below change order fields.
        TestApp.server.reset();
        SharePreferenceMethodUtils.putAccessToken("token-shop001");
        SharePreferenceMethodUtils.putShareShopID("1001");
        main = Robolectric.setupActivity(MainActivity.class);
    }

    private ListView list(int id) {
        return (ListView) main.findViewById(id);
    }

    /**
     * Passing no recycled view makes the adapter bind the position anew; the view is never
     * attached, but its listeners are the adapter's own.
     */
    private static View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searches the server's live orders by order number one by one. The returned object is the
     * stored one, so edits to it change what the server answers. An unknown number fails the test
     * with that number as the message.
     */
    private static JsonObject order(String orderNo) {
        synchronized (TestApp.server) {
            for (JsonElement e : TestApp.server.data().getAsJsonArray("orders")) {
                if (orderNo.equals(e.getAsJsonObject().get("orderNo").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new AssertionError(orderNo);
    }

    /**
     * Calls order while already holding the same lock; Java monitors are reentrant, so this does
     * not block.
     */
    private void setOrder(String orderNo, String field, int value) {
        synchronized (TestApp.server) {
            order(orderNo).addProperty(field, value);
        }
    }

    @Test
    public void newOrderTabOpensAnOrderMarksItReadyAndReloads() {
        ListView lv = list(R.id.lv_new_order);
        // Three new orders are seeded, and 202401010002 is first in the list.
        Async.waitFor(() -> lv.getCount() == 3);
        View row = row(lv, 0);
        assertEquals("202401010002", text(row, R.id.tv_OrderNumber));
        assertEquals("备货完成", text(row, R.id.tv_grab));
        lv.performItemClick(row, 0, 0);
        assertOpensDetail("202401010002");

        // Marking the first order ready sets its shopReady to 1 on the server, and after the
        // reload it drops out: 3 rows become 2.
        row.findViewById(R.id.ll_grab).performClick();
        Async.waitFor(() -> lv.getCount() == 2);
        assertEquals(1, order("202401010002").get("shopReady").getAsInt());

        // 202401010001 was not listed before; with orderStatus 5 a refresh shows it, so 2 rows
        // become 3.
        setOrder("202401010001", "orderStatus", 5);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewOrderFragment) {
                ((NewOrderFragment) f).onRefresh(); // pull to refresh
            }
        }
        Async.waitFor(() -> lv.getCount() == 3);
        // With shopReady 1 the order no longer qualifies, and event 20 alone triggers the reload
        // that removes it, back to 2 rows.
        setOrder("202401010001", "shopReady", 1);
        EventBus.getDefault().post(new CommonEvent(20));
        Async.waitFor(() -> lv.getCount() == 2);
    }

    @Test
    public void processedTabSwitchesListsAndShipsThenConfirmsDelivery() {
        ListView finish = list(R.id.lv_finish), refund = list(R.id.lv_refund);
        // Both processed lists load at once, two rows each, although only the finished list is
        // visible.
        Async.waitFor(() -> finish.getCount() == 2 && refund.getCount() == 2);
        assertEquals(View.GONE, refund.getVisibility());
        // The refund tab swaps which list is shown.
        main.findViewById(R.id.tv_refund).performClick();
        assertEquals(View.GONE, finish.getVisibility());
        assertEquals(View.VISIBLE, refund.getVisibility());
        // Position 1 of the refund list opens 202401010106.
        refund.performItemClick(row(refund, 1), 1, 1);
        assertOpensDetail("202401010106");

        // Written to preferences and read when the row is bound, so the next freshly built row
        // shows the self-delivery label.
        new SharePreferenceUtils(main).putString("isSelfPost", "1");
        assertEquals("确认发货", text(row(refund, 0), R.id.tv_grab));
        // The first tap sets orderStatus 7 on 202401010105 and changes the label. The second tap
        // sets 9, after which the order leaves this list and the finished list grows from 2 to 3.
        row(refund, 0).findViewById(R.id.ll_grab).performClick();
        Async.waitFor(() -> "确认送达".equals(text(row(refund, 0), R.id.tv_grab)));
        assertEquals(7, order("202401010105").get("orderStatus").getAsInt());
        row(refund, 0).findViewById(R.id.ll_grab).performClick();
        Async.waitFor(() -> finish.getCount() == 3);
        assertEquals(9, order("202401010105").get("orderStatus").getAsInt());
    }

    @Test
    public void finishedOrderShowsTheBuyerPhoneForTheServedHoursInTheListAndTheDetails() {
        // With shopCanSeeUserInfo set to "2" and 202401010107 finished an hour ago, the test
        // expects that order's buyer phone shown and the other finished order's phone hidden.
        synchronized (TestApp.server) {
            for (JsonElement e : TestApp.server.data().getAsJsonArray("mobileSettings")) {
                if ("shopCanSeeUserInfo".equals(e.getAsJsonObject().get("code").getAsString())) {
                    e.getAsJsonObject().addProperty("value", "2");
                }
            }
            order("202401010107").addProperty("postmanFinishTime", System.currentTimeMillis() - 3600000L);
        }
        // The activity already loaded its settings, so they are fetched again for shop 1001, and
        // the callback posts FINISH_ORDER to reload the finished list with the edited data.
        SysSettingUtils.getMobileSettings("1001", () -> EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER)));
        ListView finish = list(R.id.lv_finish);
        // The wait covers all three effects: the stored setting is 2, the list has reloaded, and
        // its first item's finish time is past the fixed threshold, which the edited time passes.
        Async.waitFor(() -> SharePreferenceMethodUtils.getShopCanSeeUserInfo() == 2 && finish.getCount() == 2
                && ((ProcesseListBean.DataBean) finish.getAdapter().getItem(0)).getPostmanFinishTime() > 1704198600000L);
        for (int i = 0; i < 2; i++) { // finished 1 hour ago: shown; in 2024: hidden
            assertEquals(i == 0, row(finish, i).findViewById(R.id.ll_buyer_phone).getVisibility() == View.VISIBLE);
            // Each item click starts OrderDetailActivity with a type extra. The detail is built
            // from that intent, and waiting for its number text to equal the row's order number
            // means its data has loaded before its phone row is checked.
            finish.performItemClick(row(finish, i), i, i);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals("已完成", next.getStringExtra("type"));
            OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
            String orderNo = ((ProcesseListBean.DataBean) finish.getAdapter().getItem(i)).getOrderNo();
            Async.waitFor(() -> orderNo.equals(text(detail.getWindow().getDecorView(), R.id.tv_number)));
            assertEquals(i == 0, detail.findViewById(R.id.ll_buyer_phone).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void dateFilterRefusesAnEndBeforeTheStartAndNarrowsTheFinishedList() {
        ListView finish = list(R.id.lv_finish);
        Async.waitFor(() -> finish.getCount() == 2);
        main.findViewById(R.id.tv_custom).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so it receives the extras the main screen sent.
        CustomActivity custom = Robolectric.buildActivity(CustomActivity.class, intent).setup().get();

        // A start of 3 and an end of 1 January 2024 makes submit show the toast and keeps the
        // screen open, and the start label keeps the chosen day.
        pick(custom, R.id.tv_start_time, 3);
        pick(custom, R.id.tv_end_time, 1);
        assertEquals("2024-01-03", text(custom.getWindow().getDecorView(), R.id.tv_start_time));
        custom.findViewById(R.id.bt_submit).performClick();
        assertEquals("对不起，您选的结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(custom.isFinishing());

        // A valid range from the 2nd to the 3rd finishes the screen and narrows the finished list
        // to 202401020001.
        pick(custom, R.id.tv_start_time, 2);
        pick(custom, R.id.tv_end_time, 3);
        custom.findViewById(R.id.bt_submit).performClick();
        assertTrue(custom.isFinishing());
        Async.waitFor(() -> finish.getCount() == 1);
        assertEquals("202401020001", ((ProcesseListBean.DataBean) finish.getAdapter().getItem(0)).getOrderNo());
        // Opening the filter again passes the chosen end as endDate, so the range is remembered.
        main.findViewById(R.id.tv_custom).performClick();
        assertEquals("2024-01-03", shadowOf(main).getNextStartedActivity().getStringExtra("endDate"));
    }

    /**
     * Consumes the next started intent and checks that it opens OrderDetailActivityV2 for the
     * given order number.
     */
    private void assertOpensDetail(String orderNo) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNo, next.getStringExtra(OrderDetailActivityV2.EXTRA_CODE.S_ORDER_NO));
    }

    /** Opens the date picker behind the label and sets that day of January 2024. */
    private static void pick(Activity activity, int label, int day) {
        activity.findViewById(label).performClick();
        // The click opened a DatePickerDialog, which is the latest dialog; month 0 is January
        // because DatePicker months count from zero.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2024, 0, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the positive button posted, so the label is updated
        // before pick returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
