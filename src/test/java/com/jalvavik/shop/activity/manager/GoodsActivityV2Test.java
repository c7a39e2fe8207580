/*
 * Drives GoodsActivityV2 against StubServer's goods and categories for shop 1001. start builds the
 * activity with an orderType extra and keeps its category ListView and goods RecyclerView. Tests
 * wait for counts, pick categories and tap row buttons, then check both the rows and the server
 * records through GoodsTestSupport. Settings such as HAS_SECONDARY_CLASS or SHOP_HAS_GOODS_EDIT
 * are written before start so the activity reads them on creation. setUp resets the server because
 * tests change, add or delete goods, and tearDown destroys the activity.
 */
package com.jalvavik.shop.activity.manager;

import static com.jalvavik.bdsh.GoodsTestSupport.count;
import static com.jalvavik.bdsh.GoodsTestSupport.row;
import static com.jalvavik.bdsh.GoodsTestSupport.setting;
import static com.jalvavik.bdsh.GoodsTestSupport.store;
import static com.jalvavik.bdsh.GoodsTestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.shop.activity.good.AddEditGoodsActivity;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsActivityV2Test {
    private ActivityController<GoodsActivityV2> controller;
    private GoodsActivityV2 activity;
    private ListView categories;
    private RecyclerView goods;

    @Before
    public void setUp() {
        TestApp.server.reset();
        SharePreferenceMethodUtils.putShareShopID("1001");
    }

    @After
    public void tearDown() {
        // Every test calls start first, so controller is set here.
        controller.destroy();
    }

    /**
     * orderType 0 is used for the normal goods tests and 1 for group goods, and it is passed on to
     * the editor when adding.
     */
    private void start(int orderType) {
        controller = Robolectric.buildActivity(GoodsActivityV2.class,
                new Intent().putExtra("orderType", orderType)).setup();
        activity = controller.get();
        categories = (ListView) activity.findViewById(R.id.listview);
        goods = (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    private void pickCategory(int position) {
        // No view is passed, and the id equals the position.
        categories.performItemClick(null, position, position);
    }

    /**
     * Builds the row afresh, so the selection mark reflects what the adapter binds now.
     */
    private boolean categorySelected(int position) {
        return categories.getAdapter().getView(position, null, categories).isSelected();
    }

    /**
     * Consumes the next started intent and checks that it targets AddEditGoodsActivity.
     */
    private Intent editorOpened() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEditGoodsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void shelfAndDeleteChangeTheStandInsGoodsAndRowsOpenTheEditor() {
        start(0);
        // 热菜 holds its own goods and those of its second-level categories
        Async.waitFor(() -> categories.getCount() == 3 && count(goods) == 3);
        assertTrue(categorySelected(0));
        pickCategory(1);
        Async.waitFor(() -> count(goods) == 2);
        assertTrue(categorySelected(1));
        assertFalse(categorySelected(0));

        // Putting the good on the shelf makes the server's isSelling 1 for 202, shows the toast,
        // and flips the label of the rebuilt row.
        TextView shelf = (TextView) row(goods, 1).findViewById(R.id.tv_shelf); // 柠檬茶, off the shelf
        shelf.performClick();
        Async.waitFor(() -> stored("goods", 202).get("isSelling").getAsInt() == 1);
        Async.waitFor(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下架", ((TextView) row(goods, 1).findViewById(R.id.tv_shelf)).getText().toString());

        // Deleting 201 removes it from the server as well as from the list.
        row(goods, 0).findViewById(R.id.tv_delete).performClick(); // 可乐
        Async.waitFor(() -> count(goods) == 1);
        assertNull(stored("goods", 201));

        // Tapping row 202 opens the editor in modify mode with its good and category as string
        // extras.
        row(goods, 0).performClick();
        Intent edit = editorOpened();
        assertEquals("modify", edit.getStringExtra("type"));
        assertEquals("202", edit.getStringExtra("goodsId"));
        assertEquals("2", edit.getStringExtra("categoryId"));
        assertEquals("饮品", edit.getStringExtra("categoryName"));

        // The top-right button opens the editor in add mode, carrying this screen's orderType.
        activity.findViewById(R.id.tv_main_right).performClick();
        Intent add = editorOpened();
        assertEquals("add", add.getStringExtra("type"));
        assertEquals(0, add.getIntExtra("orderType", -1));
    }

    @Test
    public void twoLevelCategoriesShowAllFirstAndFilterBySecondLevel() {
        setting(SharePreferenceKey.HAS_SECONDARY_CLASS, "1");
        start(0);
        // The tab strip is the first child of goodsCategoryView; its three tabs are All and two
        // second-level categories.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.goodsCategoryView)).getChildAt(0);
        Async.waitFor(() -> count(goods) == 3);
        assertEquals(3, tabs.getChildCount());
        assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());

        // under "All" the second-level name of a row is looked up from its category
        row(goods, 1).performClick(); // 白切鸡 in 粤菜
        // Under All, both a row tap and its edit button resolve the second-level name from the
        // good's category, and baseCategoryId is the first-level id.
        Intent edit = editorOpened();
        assertEquals("粤菜", edit.getStringExtra("secondCategoryName"));
        assertEquals("1", edit.getStringExtra("baseCategoryId"));
        row(goods, 0).findViewById(R.id.tv_edit).performClick(); // 宫保鸡丁 in 川菜
        assertEquals("川菜", editorOpened().getStringExtra("secondCategoryName"));
        row(goods, 1).performClick();
        assertEquals("粤菜", editorOpened().getStringExtra("secondCategoryName"));

        // Choosing a second-level tab narrows the list to its goods, whose categoryId is that
        // category's own, 11.
        tabs.getChildAt(1).performClick(); // 川菜
        Async.waitFor(() -> count(goods) == 1);
        assertTrue(tabs.getChildAt(1).isSelected());
        row(goods, 0).findViewById(R.id.tv_edit).performClick();
        edit = editorOpened();
        assertEquals("11", edit.getStringExtra("categoryId"));
        assertEquals("川菜", edit.getStringExtra("secondCategoryName"));

        // A first-level category without a second level hides the tab strip.
        pickCategory(1); // 饮品 has no second level
        Async.waitFor(() -> count(goods) == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.goodsCategoryView).getVisibility());

        // Returning rebuilds the tabs without a second All: there are still three, with All
        // selected.
        pickCategory(0); // back again: "All" is not added twice and is selected
        Async.waitFor(() -> count(goods) == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goodsCategoryView).getVisibility());
        assertEquals(3, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void aTwoLevelReloadKeepsTheChosenFirstLevelCategory() {
        setting(SharePreferenceKey.HAS_SECONDARY_CLASS, "1");
        start(0);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.goodsCategoryView)).getChildAt(0);
        Async.waitFor(() -> count(goods) == 3);
        // After choosing the third category and its second tab, event 6 reloads. The reload keeps
        // the third category selected but goes back to All, so a good stored directly in category
        // 3 makes two rows, and the strip has two tabs.
        pickCategory(2); // 主食
        Async.waitFor(() -> count(goods) == 1);
        tabs.getChildAt(1).performClick(); // 面条
        EventBus.getDefault().post(new CommonEvent(6));
        store("goods", "{id:302,shopId:1001,categoryId:3,orderType:0,name:'米饭',price:2,stock:9,isSelling:1}");
        Async.waitFor(() -> count(goods) == 2); // 主食 again under "All"
        assertTrue(categorySelected(2));
        assertEquals(2, tabs.getChildCount());
        row(goods, 0).performClick();
        Intent edit = editorOpened();
        assertEquals("主食", edit.getStringExtra("categoryName"));
        // The editor extras name the first-level category and its id, 3.
        assertEquals("3", edit.getStringExtra("baseCategoryId"));
    }

    @Test
    public void withoutEditRightsReleaseIsHiddenAndEditAndDeleteAreBlocked() throws Exception {
        // With edit rights off and group goods, there is one category and one good, and the
        // release button is invisible.
        setting(SharePreferenceKey.SHOP_HAS_GOODS_EDIT, "0");
        start(1); // group goods
        Async.waitFor(() -> categories.getCount() == 1 && count(goods) == 1);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_main_right).getVisibility());
        row(goods, 0).performClick();
        row(goods, 0).findViewById(R.id.tv_edit).performClick();
        row(goods, 0).findViewById(R.id.tv_delete).performClick();
        // Nothing here can be awaited, so the sleep and the main-looper idle give any delayed work
        // time to finish before checking that no editor opened, 401 is still stored and the row
        // remains.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(stored("goods", 401));
        assertEquals(1, count(goods));
    }

    @Test
    public void events6And69ReloadAndKeepTheChosenCategory() {
        start(0);
        Async.waitFor(() -> count(goods) == 3);
        pickCategory(1);
        Async.waitFor(() -> count(goods) == 2);
        // Goods stored straight on the server appear only after a reload. Events 6 and 69 each
        // cause one, so 2 rows grow to 3 and then 4, and the chosen category stays selected.
        store("goods", "{id:203,shopId:1001,categoryId:2,orderType:0,name:'雪碧',price:5,stock:9,isSelling:1}");
        EventBus.getDefault().post(new CommonEvent(6));
        Async.waitFor(() -> count(goods) == 3);
        store("goods", "{id:204,shopId:1001,categoryId:2,orderType:0,name:'果汁',price:9,stock:9,isSelling:1}");
        EventBus.getDefault().post(new CommonEvent(69));
        Async.waitFor(() -> count(goods) == 4);
        assertTrue(categorySelected(1));
    }
}
