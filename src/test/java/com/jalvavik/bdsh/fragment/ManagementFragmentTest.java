/*
 * Drives the management tab of MainActivity against StubServer. Each test builds MainActivity
 * itself, after any server or preference edits it needs, and then taps an entry. The click helper
 * clears earlier started intents, taps, waits for the next intent and returns it. setUp writes the
 * access token and shop ID first, and tearDown resets the server so edits to the wallet, image
 * groups or pops do not carry into the next test.
 */
package com.jalvavik.bdsh.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.eltalin.paiyidashop.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.GoodsTestSupport;
import com.jalvavik.bdsh.activity.MainActivity;
import com.jalvavik.bdsh.activity.management.BusinessActivity;
import com.jalvavik.bdsh.activity.management.ChooseReleaseActivity;
import com.jalvavik.bdsh.activity.management.GroupBuyOrderActivity;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.shop.activity.WalletPopActivityV2;
import com.jalvavik.shop.activity.manager.GoodsActivityV2;
import com.jalvavik.shop.activity.manager.ShopBannerActivity;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ManagementFragmentTest {
    /**
     * Assigned inside each test rather than in setUp, so a test can change settings or server data
     * before the activity reads them, as the group-module test does.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        SharePreferenceMethodUtils.putAccessToken("token-shop001");
        SharePreferenceMethodUtils.putShareShopID("1001");
    }

    @After
    public void tearDown() {
        TestApp.server.reset();
    }

    /**
     * Clearing first means the returned intent can only come from this click. The wait is needed
     * because some entries start their screen only once a reply arrives, as the wallet's extras
     * carry server values. getNextStartedActivity then consumes the intent.
     */
    private Intent click(int id) {
        ShadowActivity shadow = shadowOf(main);
        shadow.clearNextStartedActivities();
        main.findViewById(id).performClick();
        Async.waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        main = Robolectric.setupActivity(MainActivity.class);
        Intent goods = click(R.id.tv_goods);
        assertEquals(GoodsActivityV2.class.getName(), goods.getComponent().getClassName());
        assertEquals(0, goods.getIntExtra("orderType", -1));
        Intent category = click(R.id.tv_category);
        assertEquals(ChooseReleaseActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("guanli", category.getStringExtra("type"));
        assertEquals(1, category.getIntExtra("level", 0));
        assertEquals(ShopBannerActivity.class.getName(), click(R.id.tv_banner).getComponent().getClassName());
        assertEquals(BusinessActivity.class.getName(), click(R.id.tv_business).getComponent().getClassName());
    }

    @Test
    public void withdrawalOpensWithTheWalletOfTheStandIn() {
        synchronized (TestApp.server) {
            // Changed before MainActivity exists, so the wallet data it loads already holds 66.5,
            // which then appears as the fcMoney extra.
            TestApp.server.data().getAsJsonObject("wallet").addProperty("fcMoney", 66.5);
        }
        main = Robolectric.setupActivity(MainActivity.class);
        Intent pop = click(R.id.tv_wallet);
        assertEquals(WalletPopActivityV2.class.getName(), pop.getComponent().getClassName());
        // Only fcMoney was edited here; 500.0, "4", the name and the number come from the server's
        // seeded wallet.
        assertEquals(500.0, pop.getDoubleExtra("money", 0), 0.001);
        assertEquals(66.5, pop.getDoubleExtra("fcMoney", 0), 0.001);
        assertEquals("4", pop.getStringExtra("monthPopTimes"));
        assertEquals("王店长", pop.getStringExtra("name"));
        assertEquals("wang@example.com", pop.getStringExtra("number"));
        // 首次提现：渠道取所显示的账户
        ActivityController<WalletPopActivityV2> c = Robolectric.buildActivity(WalletPopActivityV2.class, pop).setup();
        ((EditText) c.get().findViewById(R.id.et_many)).setText("30");
        // Nothing in this class turns on password checking, and the test expects the confirm to
        // reach the server and start the next screen without a dialog.
        c.get().findViewById(R.id.btn_ok).performClick();
        Async.waitFor(() -> shadowOf(c.get()).peekNextStartedActivity() != null);
        // The activity is taken through to destroy before the server is read, so it ends inside
        // this test.
        c.pause().stop().destroy();
        synchronized (TestApp.server) {
            JsonObject record = TestApp.server.data().getAsJsonObject("wallet").getAsJsonArray("pops").get(0).getAsJsonObject();
            assertEquals("alipay", record.get("channel").getAsString());
        }
    }

    @Test
    public void deletingAnImageGroupDeletesItInTheStandInAndReloadsTheGrid() {
        main = Robolectric.setupActivity(MainActivity.class);
        GridView grid = main.findViewById(R.id.gv_images);
        // The seeded shop has two image groups, and the grid fills only after its request returns.
        Async.waitFor(() -> grid.getAdapter().getCount() == 2);
        // getView with no recycled view builds row 0 afresh, and its delete button carries the
        // adapter's listener.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ib_item_publish_del).performClick();
        Async.waitFor(() -> grid.getAdapter().getCount() == 1);
        synchronized (TestApp.server) {
            JsonArray groups = TestApp.server.data().getAsJsonObject("shop").getAsJsonArray("shopImages");
            // One group left, with id 2, shows that the first group was removed on the server and
            // not only from the grid.
            assertEquals(1, groups.size());
            assertEquals(2, groups.get(0).getAsJsonObject().get("id").getAsInt());
        }
    }

    @Test
    public void withTheGroupModuleTheTabShowsTheGroupBuyTiles() {
        // Set before the activity is built so the tab reads it while creating its tiles; the image
        // grid is then hidden and the order entry leads to GroupBuyOrderActivity.
        GoodsTestSupport.setting(SharePreferenceKey.IS_SHOW_GROUP_MODULE, "1");
        main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.gv_images).getVisibility());
        assertEquals(GroupBuyOrderActivity.class.getName(), click(R.id.ll_order_manager).getComponent().getClassName());
    }
}
