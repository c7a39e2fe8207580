/*
 * Hosts the group-buy fragment in a bare FragmentActivity with the group module switched on and
 * checks where its tiles lead. A coupon code, scanned through the capture screen or typed into a
 * dialog, is verified on the test server. Success opens the group order's details with orderType
 * 1, shows 核销成功 and posts event 20, which events records. The tests also cover the group order
 * lists, the comments link, and the cloud manager tile, which shows or hides when its setting
 * changes and an event is posted.
 */
package com.jalvavik.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.webView.WebViewActivity;
import com.common.zxing.CaptureActivity;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.GoodsTestSupport;
import com.jalvavik.bdsh.activity.management.GroupBuyOrderActivity;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.shop.activity.group.CloudManagerActivity;
import com.jalvavik.shop.activity.group.GroupBusinessActivity;
import com.jalvavik.shop.activity.manager.GoodsActivityV2;
import com.jalvavik.shop.activity.order.OrderDetailActivityV2;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyFragmentTest {
    /**
     * Records the CommonEvents posted while it is registered; tests read the last one or check
     * whether any arrived.
     */
    private final GoodsTestSupport.Events events = new GoodsTestSupport.Events();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        SharePreferenceMethodUtils.putAccessToken("token-shop001");
        SharePreferenceMethodUtils.putShareShopID("1001");
        // Set before the fragment is added, so the setting is already in place when the fragment
        // builds its views.
        GoodsTestSupport.setting(SharePreferenceKey.IS_SHOW_GROUP_MODULE, "1");
        activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow adds the fragment at once, so its views can be clicked right after setUp.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GroupBuyFragment()).commitNow();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Unregistered from the process-wide default bus so that the next test's events do not
        // reach this test's recorder.
        EventBus.getDefault().unregister(events);
        TestApp.server.reset();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Returns null when the click started nothing; each call consumes the intent it returns.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpened(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The scan screen returns what was typed into its field as the "result" extra. */
    private void scan(String code) {
        Intent scan = click(R.id.ll_scan);
        assertOpened(scan, CaptureActivity.class);
        // The capture screen is started from the same intent the fragment sent.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(R.id.et_code)).setText(code);
        capture.findViewById(R.id.tv_sure).performClick();
        assertTrue(capture.isFinishing());
        // Hands the capture screen's result back to the host activity as the answer to that
        // intent, which is how the fragment receives it.
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    private void assertGroupOrderOpened(String orderNo) {
        // Verification answers asynchronously; peeking waits without consuming the intent that is
        // read next.
        Async.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertOpened(order, OrderDetailActivityV2.class);
        assertEquals(orderNo, order.getStringExtra("orderNo"));
        assertEquals(1, order.getIntExtra("orderType", 0));
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, events.last().getKey());
    }

    private ListView orderList(Intent intent, int rows) {
        ListView list = (ListView) Robolectric.buildActivity(GroupBuyOrderActivity.class, intent).setup().get().findViewById(R.id.lv_order);
        // Rows come from an asynchronous load, so the count is awaited.
        Async.waitFor(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a fresh row with no convertView for each read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void aScannedCodeIsVerifiedAndItsGroupOrderOpens() {
        scan("80010001");
        assertGroupOrderOpened("G202401020001");
    }

    @Test
    public void aScanAnsweredAfterTheScreenWasLeftStillOpensItsGroupOrder() {
        // Holding the server's lock stops it from answering until the fragment has been removed,
        // so the answer arrives after the screen is gone.
        synchronized (TestApp.server) { // 离开页面后才答复
            scan("80010001");
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(activity.getSupportFragmentManager().getFragments().get(0)).commitNow();
        }
        assertGroupOrderOpened("G202401020001");
    }

    @Test
    public void scanResultsWithoutACodeSendNothingAndAWrongCodeShowsTheError() {
        Intent scan = click(R.id.ll_scan);
        // A cancelled scan and an OK result with an empty code must both send nothing.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
        scan = click(R.id.ll_scan);
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", ""));
        assertNull(ShadowDialog.getLatestDialog()); // 没有发起核销

        scan("12345678");
        // Awaited because the server answers asynchronously; afterwards nothing has opened and no
        // event has been posted.
        Async.waitFor(() -> "券码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(events.got.isEmpty());
    }

    @Test
    public void aTypedCodeIsVerifiedAndTheOrderMovesToTheHistory() {
        activity.findViewById(R.id.ll_shuma).performClick();
        // Code entry appears as a dialog.
        Dialog pop = ShadowDialog.getLatestDialog();
        ((EditText) pop.findViewById(R.id.et_code)).setText("80010002");
        pop.findViewById(R.id.tv_sure).performClick();
        assertGroupOrderOpened("G202401020002");

        Intent history = click(R.id.ll_qualifications);
        // The history tile opens the same order list with type set to history.
        assertEquals("history", history.getStringExtra("type"));
        ListView list = orderList(history, 2);
        // The code just verified is at the top of the history.
        assertEquals("G202401020002", rowText(list, 0, R.id.tv_OrderNumber));
    }

    @Test
    public void groupOrdersListTheWaitingOnesAndARowOpensItsOrder() {
        Intent orders = click(R.id.ll_order_manager);
        // The order manager tile passes no type and gets the waiting orders.
        assertNull(orders.getStringExtra("type"));
        ListView list = orderList(orders, 2);
        assertEquals("G202401020001", rowText(list, 0, R.id.tv_OrderNumber));
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.ll_address).getVisibility()); // 团购模式
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The list's context is the GroupBuyOrderActivity, so the started intent is read from that
        // activity, not from the fragment's host.
        Intent order = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertOpened(order, OrderDetailActivityV2.class);
        assertEquals("G202401020002", order.getStringExtra("orderNo"));
        assertEquals(1, order.getIntExtra("orderType", 0));
    }

    @Test
    public void theTilesOpenPackagesCommentsBusinessAndTheCloudShownOnlyWhenEnabled() {
        Intent packages = click(R.id.ll_activity_group_type);
        assertOpened(packages, GoodsActivityV2.class);
        // The packages tile opens the goods screen with orderType 1.
        assertEquals(1, packages.getIntExtra(GoodsActivityV2.EXTRA_CODE.I_ORDER_TYPE, 0));
        Intent comments = click(R.id.ll_pingjia);
        assertOpened(comments, WebViewActivity.class);
        String url = comments.getStringExtra("url");
        // The comments tile opens a web page whose URL carries the token, the server's base URL
        // and a yuyan parameter.
        assertTrue(url, url.contains("?token=token-shop001&u=" + TestApp.server.baseUrl() + "&yuyan="));
        assertOpened(click(R.id.ll_business), GroupBusinessActivity.class);

        View cloud = activity.findViewById(R.id.ll_activity_cloudmanager);
        assertEquals(View.GONE, cloud.getVisibility());
        GoodsTestSupport.setting(SharePreferenceKey.HASCLOUDMANAGER, "1");
        // The setting change is followed by event 94, and the tile shows after that event.
        EventBus.getDefault().post(new CommonEvent(94));
        assertEquals(View.VISIBLE, cloud.getVisibility());
        Intent intent = click(R.id.ll_activity_cloudmanager);
        assertOpened(intent, CloudManagerActivity.class);
        assertEquals(1, intent.getIntExtra(CloudManagerActivity.I_TYPE, 0));
        GoodsTestSupport.setting(SharePreferenceKey.HASCLOUDMANAGER, "0");
        // Event 200, sent after the setting is turned off, hides the tile again.
        EventBus.getDefault().post(new CommonEvent(200));
        assertEquals(View.GONE, cloud.getVisibility());
    }
}
