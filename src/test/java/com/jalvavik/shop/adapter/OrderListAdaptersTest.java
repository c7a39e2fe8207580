/*
 * Checks which badges, labels, buttons and sections the refund, finished and meal-preparation
 * order lists show for a given order status and set of flags, plus the version comparison that one
 * badge depends on. Each test builds orders from short JSON, binds them with the chosen adapter
 * through row, and reads visibility or text from the last bound row. Settings such as isSelfPost
 * or the group module switch are written to shared preferences partway through a test and apply to
 * every row built after that.
 */
package com.jalvavik.shop.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.google.gson.Gson;
import com.jalvavik.bdsh.bean.ProcesseListBean;
import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.SysSettingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The status-driven badges, labels and buttons of the three order-list adapters, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class OrderListAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** One row bound to each order in turn (the fields every list item carries, then the given ones), as a list recycles it. */
    private View row(String kind, String... fields) {
        List<ProcesseListBean.DataBean> orders = new ArrayList<>();
        for (String f : fields) {
            // Gson parses this string leniently, so unquoted keys and single quotes are accepted,
            // and a key repeated in f overwrites the default before it; for example,
            // orderStatusName:'已取消' replaces 已接单.
            orders.add(new Gson().fromJson("{orderNo:'A1',orderStatusName:'已接单',payType:'online',"
                    + "shopMoney:1,isRefundApply:0,isPartCancelApply:0,isZiQu:0," + f + "}", ProcesseListBean.DataBean.class));
        }
        // Any kind other than refund or over gets the meal-preparation adapter; the refund and
        // meal adapters are given null as their third constructor argument.
        BaseAdapter adapter = "refund".equals(kind) ? new RefundOrderListAdapterV2(context, orders, null)
                : "over".equals(kind) ? new OverOrderListAdapterV2(context, orders)
                : new MealPreparationOrderListAdapter(context, orders, null);
        View row = null;
        for (int i = 0; i < orders.size(); i++) {
            // Each call passes the previous row back as convertView, so with two orders the second
            // is bound over the first and must reset anything the first left behind.
            row = adapter.getView(i, row, null);
        }
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void refundListButtonFollowsStatusAndDeliveryMode() {
        // Status 8 shows the ll_fahuo block instead of the grab button.
        assertTrue(shown(row("refund", "orderStatus:8"), R.id.ll_fahuo));
        assertFalse(shown(row("refund", "orderStatus:8"), R.id.ll_grab));
        assertEquals("确认发货", text(row("refund", "orderStatus:5,orderType:21"), R.id.tv_grab));
        // Until isSelfPost is set, status 5 shows the button only for orderType 21.
        assertFalse(shown(row("refund", "orderStatus:5"), R.id.ll_grab));

        // From here on isSelfPost is 1: status 5 reads 确认发货, 61 reads 确认送达, and 8 no longer shows
        // ll_fahuo.
        new SharePreferenceUtils(context).putString("isSelfPost", "1");
        assertEquals("确认发货", text(row("refund", "orderStatus:5"), R.id.tv_grab));
        View delivering = row("refund", "orderStatus:61");
        assertTrue(shown(delivering, R.id.ll_grab));
        assertEquals("确认送达", text(delivering, R.id.tv_grab));
        assertFalse(shown(row("refund", "orderStatus:8"), R.id.ll_fahuo));
        assertFalse(shown(row("refund", "orderStatus:9"), R.id.ll_grab));
    }

    @Test
    public void refundBadgesAndRefundedLabelFollowStatus() {
        for (String kind : new String[]{"refund", "meal"}) {
            assertTrue(shown(row(kind, "orderStatus:5,isRefundApply:1"), R.id.iv_kdd_back_order));
            // Status 83 hides the back badge even though a refund was applied for, while 81 shows
            // it with no application.
            assertFalse(shown(row(kind, "orderStatus:83,isRefundApply:1"), R.id.iv_kdd_back_order));
            assertTrue(shown(row(kind, "orderStatus:81"), R.id.iv_kdd_back_order));
            // Status 82 makes the address INVISIBLE, so it keeps its space instead of collapsing.
            assertEquals(View.INVISIBLE, row(kind, "orderStatus:82").findViewById(R.id.ll_address).getVisibility());
            assertEquals("平台配送", text(row(kind, "orderStatus:5"), R.id.tv_order_sts));
            assertEquals("到店自取", text(row(kind, "orderStatus:5,isZiQu:1"), R.id.tv_order_sts));
        }
        assertEquals("已退款", text(row("refund", "orderStatus:83"), R.id.tv_order_sts));
        // On the refund list, partial refund state 2 counts as refunded even at status 5.
        assertEquals("已退款", text(row("refund", "orderStatus:5,isPartCancelApply:2"), R.id.tv_order_sts));
        assertEquals("等待顾客到店消费~", text(row("meal", "orderStatusName:'配送或到店',isZiQu:1"), R.id.tv_order_status));
        assertEquals("订单已取消", text(row("meal", "orderStatusName:'已取消'"), R.id.tv_order_status));
    }

    @Test
    public void finishedListLabelsRefundsAndPartialRefundsWin() {
        assertEquals("退款已同意", text(row("over", "orderStatus:9,isRefundApply:2"), R.id.tv_order_sts));
        assertEquals("退款已拒绝", text(row("over", "orderStatus:9,isRefundApply:3"), R.id.tv_order_sts));
        // A pending partial refund (1) takes precedence over an agreed full refund (2).
        assertEquals("用户申请部分退款", text(row("over", "orderStatus:9,isRefundApply:2,isPartCancelApply:1"), R.id.tv_order_sts));
        assertEquals("直邮", text(row("over", "orderStatus:9,isZiQu:3"), R.id.tv_order_sts));
        View partial = row("over", "orderStatus:81");
        assertTrue(shown(partial, R.id.iv_kdd_back_order));
        assertFalse(shown(partial, R.id.iv_kdd_yu_order));
        assertFalse(shown(row("over", "orderStatus:4,isRefundApply:1"), R.id.iv_kdd_back_order));
    }

    @Test
    public void missingRefundAndPickupFlagsReadAsNone() {
        for (String kind : new String[]{"refund", "meal", "over"}) {
            // Null flags must read like 0 and give the default label, instead of making binding
            // fail.
            assertEquals("平台配送", text(row(kind, "orderStatus:5,orderStatusName:'配送或到店',isRefundApply:null,"
                    + "isPartCancelApply:null,isZiQu:null"), R.id.tv_order_sts));
        }
    }

    @Test
    public void recycledRowShowsOnlyTheNewOrdersBadgesAddressAndPhone() {
        View full = row("meal", "orderStatus:81", "orderStatus:5,isRefundApply:1");
        // After the row is rebound from the status 81 order to the refund-applied one, the back
        // badge's background is expected to be a ColorDrawable.
        assertTrue(full.findViewById(R.id.iv_kdd_back_order).getBackground() instanceof ColorDrawable);
        // The first order is a preorder and the second is not, so the badge must be hidden again.
        assertFalse(shown(row("meal", "orderStatus:5,agentPostmanOverTime:10,ziQuTime:840000,createTime:0", "orderStatus:5"),
                R.id.iv_kdd_yu_order));
        for (String kind : new String[]{"refund", "meal", "over"}) {
            // A pickup order followed by a pay-on-arrival order: whatever the first binding did to
            // the address, it must show for the second.
            assertTrue(shown(row(kind, "orderStatus:9,isZiQu:1", "orderStatus:9,payType:'arrive'"), R.id.ll_address));
        }
        // A finish time long past followed by one of now; the phone must show for the order bound
        // last.
        assertTrue(shown(row("over", "orderStatus:9,postmanFinishTime:1704198600000",
                "orderStatus:9,postmanFinishTime:" + System.currentTimeMillis()), R.id.ll_buyer_phone));
    }

    @Test
    public void preorderBadgeBelowVersion4588ComesFromPickupBeyondDeliveryWindow() {
        // the app is 4.4.87: pickup (in seconds) more than 3 minutes past creation plus the 10 minute window
        assertTrue(shown(row("over", "orderStatus:9,agentPostmanOverTime:10,ziQuTime:840"), R.id.iv_kdd_yu_order));
        assertFalse(shown(row("over", "orderStatus:9,agentPostmanOverTime:10,ziQuTime:720"), R.id.iv_kdd_yu_order));
        // The meal adapter is given the same 14 minutes as 840000 ms after a createTime of 0.
        assertTrue(shown(row("meal", "orderStatus:5,agentPostmanOverTime:10,ziQuTime:840000,createTime:0"), R.id.iv_kdd_yu_order));
    }

    @Test
    public void isOverVersionComparesTheVersionNamePartByPart() {
        // The app's own version, 4.4.87, counts as over itself, so the check means at or above.
        assertTrue(SysSettingUtils.isOverVersion(context, "4.4.87"));
        // Parts compare as numbers: 87 is above 9, although the string 87 sorts below 9.
        assertTrue(SysSettingUtils.isOverVersion(context, "4.4.9"));
        assertFalse(SysSettingUtils.isOverVersion(context, "4.5.88"));
        // A longer version with the same leading parts counts as higher than the app's.
        assertFalse(SysSettingUtils.isOverVersion(context, "4.4.87.1"));
    }

    @Test
    public void groupModuleShowsWriteOffTimeForPickupAndHidesDeliveryParts() {
        String pickup = "orderStatus:9,isZiQu:1,shopFinishTime:1704196800000";
        // Without the group module the status label is shown.
        assertTrue(shown(row("over", pickup), R.id.tv_order_sts));
        new SharePreferenceUtils(context).putString(SharePreferenceKey.IS_SHOW_GROUP_MODULE, "1");
        View row = row("over", pickup);
        assertEquals("核销时间", text(row, R.id.tv_time_name));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_order_sts).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ll_postman).getVisibility());
        // With the group module on, a delivery order's service time is hidden as well.
        assertFalse(shown(row("over", "orderStatus:9"), R.id.tv_ServiceTime));
    }
}
