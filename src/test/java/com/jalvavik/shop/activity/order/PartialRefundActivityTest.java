/*
 * Drives the partial refund screen in Robolectric against the in-process test server. Each test
 * opens the screen, either by tapping the refund info of order PART in its details or straight
 * from an Intent, and waits until the status shows the pending text. It then agrees or refuses and
 * checks what the server recorded, which toasts appeared and what was printed. The order's
 * isPartCancelApply, read through field, starts at 1, becomes 2 on agreeing and 3 on refusing. All
 * tests share the server data, which is reset after each one.
 */
package com.jalvavik.shop.activity.order;

import static com.jalvavik.shop.activity.order.OrderDetailActivityV2Test.PART;
import static com.jalvavik.shop.activity.order.OrderDetailActivityV2Test.field;
import static com.jalvavik.shop.activity.order.OrderDetailActivityV2Test.order;
import static com.jalvavik.shop.activity.order.OrderDetailActivityV2Test.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.eltalin.paiyidashop.R;
import com.google.gson.JsonObject;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class PartialRefundActivityTest {
    /**
     * Preferences of the Robolectric application; tests write the printer choice and the
     * shop-defined amount switch here before opening the screen.
     */
    private final SharePreferenceUtils sp = new SharePreferenceUtils(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        // Agreeing and refusing change the order on the server, so without the reset the next test
        // would find the refund already decided.
        TestApp.server.reset();
    }

    /** Opens the partial refund screen from the order's details, as the shop does, and waits for the request. */
    private static ActivityController<PartialRefundActivity> openFromDetails() {
        OrderDetailActivityV2 details = OrderDetailActivityV2Test.open(PART);
        details.findViewById(R.id.tv_refund_info).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        // Fails here if the tap started some other screen, rather than later on a missing view.
        assertEquals(PartialRefundActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private static ActivityController<PartialRefundActivity> open(Intent intent) {
        // setup() runs the screen from onCreate to onResume, but the order arrives asynchronously,
        // so the status text 退款申请中 is the sign that it has loaded.
        ActivityController<PartialRefundActivity> c = Robolectric.buildActivity(PartialRefundActivity.class, intent).setup();
        Async.waitFor(() -> "退款申请中".equals(text(c.get(), R.id.tv_status)));
        return c;
    }

    private static JsonObject request() {
        // Takes the lock on the server object, which the server's answers also wait for, so the
        // order is not read while it is being changed.
        synchronized (TestApp.server) {
            // The first entry of the order's partCancel array is the refund request the screen
            // answered; its backTotalMoney and reBackReason hold what was sent.
            return order(PART).getAsJsonArray("partCancel").get(0).getAsJsonObject();
        }
    }

    @Test
    public void agreeingRefundsTheServersAmountAndPrintsTheReceiptWithoutTheRefundedGoods() throws Exception {
        OrderDetailActivityV2Test.useBluetoothPrinter(sp, "00:11:22:33:44:02");
        PartialRefundActivity a = openFromDetails().get();
        assertEquals("69.0元", text(a, R.id.tv_totalPrice));
        assertEquals("23.0元", text(a, R.id.tv_refundPrice));
        assertEquals("退款原因少送了一份", text(a, R.id.tv_note));
        assertEquals(2, ((ListView) a.findViewById(R.id.mylistview)).getAdapter().getCount());
        // The amount field stays hidden while the shop-defined amount setting is unset, so
        // agreeing sends the server's 23.0.
        assertEquals(View.GONE, a.findViewById(R.id.ll_money).getVisibility());

        a.findViewById(R.id.btn_ok).performClick();
        Async.waitFor(a::isFinishing);
        assertEquals(2, field(PART, "isPartCancelApply"));
        assertEquals(23.0, request().get("backTotalMoney").getAsDouble(), 0);
        // 牛肉面 x2 退 1，可乐 x1 全退，宫保鸡丁不变
        String receipt = OrderDetailActivityV2Test.printed("00:11:22:33:44:02");
        assertTrue(receipt.contains("牛肉面\n    x1    18.0"));
        assertFalse(receipt.contains("可乐"));
        assertTrue(receipt.contains("宫保鸡丁\n    x1    28.0"));
        assertTrue(receipt.contains("已部分退款"));
        // printCount on the order goes up with the cloud print, which may arrive after the screen
        // has closed, so it is awaited rather than asserted at once.
        Async.waitFor(() -> field(PART, "printCount") == 1); // 同时云打印
    }

    @Test
    public void aReloadWhileOpenTakesTheRefundedGoodsOutOnceAndTheClosedScreenStopsListening() throws Exception {
        OrderDetailActivityV2Test.useBluetoothPrinter(sp, "00:11:22:33:44:04");
        ActivityController<PartialRefundActivity> c = openFromDetails();
        PartialRefundActivity a = c.get();
        // Event 18 makes the screen load the order again before the agree click.
        EventBus.getDefault().post(new CommonEvent(18)); // 重新加载，答复先于同意
        a.findViewById(R.id.btn_ok).performClick();
        Async.waitFor(a::isFinishing);
        // Beef noodles were ordered twice and one was refunded; x1 shows the refund was taken off
        // once, not once per load, which would leave x0.
        assertTrue(OrderDetailActivityV2Test.printed("00:11:22:33:44:04").contains("牛肉面\n    x1    18.0"));
        c.destroy();
        // Destroying the screen must unregister it from the process-wide EventBus, or later events
        // would reach a finished activity.
        assertFalse(EventBus.getDefault().isRegistered(a));
    }

    @Test
    public void withoutAPrintBeanTheRefundIsStillAgreedAndPrintedInTheCloud() {
        // Only orderNo and shopId are passed and no Bluetooth printer is chosen, yet agreeing
        // still sets state 2 and the cloud print still follows.
        PartialRefundActivity a = open(new Intent(RuntimeEnvironment.getApplication(), PartialRefundActivity.class)
                .putExtra("orderNo", PART).putExtra("shopId", "1001")).get();
        a.findViewById(R.id.btn_ok).performClick();
        Async.waitFor(a::isFinishing);
        assertEquals(2, field(PART, "isPartCancelApply"));
        Async.waitFor(() -> field(PART, "printCount") == 1);
    }

    @Test
    public void aShopDefinedAmountMustBeTyped() {
        sp.putString(SharePreferenceKey.SHOP_REFUND_PART_DIY, "1");
        PartialRefundActivity a = openFromDetails().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_money).getVisibility());
        ((EditText) a.findViewById(R.id.et_money)).setText(" ");
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入同意退款金额", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.et_money)).setText("100");
        a.findViewById(R.id.btn_ok).performClick();
        // 100 is more than the 69.0 paid; this toast is awaited, unlike the one for an empty
        // field.
        Async.waitFor(() -> "退款金额不正确".equals(ShadowToast.getTextOfLatestToast())); // 超过实付款
        ((EditText) a.findViewById(R.id.et_money)).setText("20.5");
        a.findViewById(R.id.btn_ok).performClick();
        Async.waitFor(a::isFinishing);
        // A typed amount replaces the server's 23.0 in the request.
        assertEquals(20.5, request().get("backTotalMoney").getAsDouble(), 0);
    }

    @Test
    public void refusingNeedsAReason() {
        PartialRefundActivity a = openFromDetails().get();
        ((EditText) a.findViewById(R.id.et_content)).setText("");
        a.findViewById(R.id.btn_refuse).performClick();
        assertEquals("请输入拒绝退款的原因", ShadowToast.getTextOfLatestToast());
        // With an empty reason nothing is sent, so the state is still 1.
        assertEquals(1, field(PART, "isPartCancelApply"));

        ((EditText) a.findViewById(R.id.et_content)).setText("已按原量配送");
        a.findViewById(R.id.btn_refuse).performClick();
        Async.waitFor(a::isFinishing);
        assertEquals("已拒绝退款", ShadowToast.getTextOfLatestToast());
        assertEquals(3, field(PART, "isPartCancelApply"));
        // The typed reason is stored on the request as reBackReason.
        assertEquals("已按原量配送", request().get("reBackReason").getAsString());
    }
}
