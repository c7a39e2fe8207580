/*
 * Exercises the category chooser ChooseReleaseActivity at both levels, with categories for shop
 * 1001 served by TestApp.server. Tests build screens through start(), which records each activity
 * so tearDown can unregister it from the default EventBus, together with the Events collector
 * registered in setUp. Picks are checked through the CommonEvent the screen posts, and navigation
 * through the next Intent recorded by each activity's shadow. secondLevel() is the shared path
 * from a loaded first level to a second-level screen built from the intent that row 0 starts.
 */
package com.jalvavik.bdsh.activity.management;

import static com.jalvavik.bdsh.GoodsTestSupport.count;
import static com.jalvavik.bdsh.GoodsTestSupport.row;
import static com.jalvavik.bdsh.GoodsTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.GoodsTestSupport.Events;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.bean.ChooseReleaseBean;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.shop.activity.good.GoodsBannerActivity;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseReleaseActivityTest {
    /**
     * Collects the CommonEvents posted on the default bus; last() gives the newest one.
     */
    private final Events events = new Events();
    /**
     * Every activity built by start, in order. Index 0 is the first screen a test opened, which
     * event4ReloadsTheFirstLevelAndClosesTheSecond relies on.
     */
    private final List<Activity> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Resetting here, before each test, means every test starts from the server's initial
        // categories.
        TestApp.server.reset();
        SharePreferenceMethodUtils.putShareShopID("1001");
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        for (Activity a : started) {
            EventBus.getDefault().unregister(a);
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so the screen's views and
        // its first request start here.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        started.add(a);
        return a;
    }

    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerView);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_main_title)).getText().toString();
    }

    /** Level 1 loaded from the stand-in, then the level-2 screen opened by its second-level setting. */
    private ChooseReleaseActivity secondLevel(String type) {
        ChooseReleaseActivity first = start(ChooseReleaseActivity.class, new Intent().putExtra("type", type));
        // The server holds three first-level categories. Row 0 is the category with id 1.
        Async.waitFor(() -> count(list(first)) == 3);
        row(list(first), 0).findViewById(R.id.tv_secondary).performClick();
        // Clicking only records a start intent; the test builds the second screen from that intent
        // itself.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("level", 0));
        assertEquals("1", next.getStringExtra("categoryId"));
        ChooseReleaseActivity second = start(ChooseReleaseActivity.class, next);
        assertEquals("二级分类", title(second));
        // The count is checked right after setup with no wait, so the two rows are present as soon
        // as the screen is built.
        assertEquals(2, count(list(second)));
        return second;
    }

    @Test
    public void pickingAFirstThenASecondLevelCategoryPostsEvents5And7() {
        ChooseReleaseActivity first = start(ChooseReleaseActivity.class, new Intent());
        assertEquals("商品分类", title(first));
        Async.waitFor(() -> count(list(first)) == 3);
        // On the plain chooser, clicking a row posts key 5 with the id, the name and the child
        // list, then finishes the screen.
        row(list(first), 0).performClick();
        CommonEvent picked = events.last();
        assertEquals(5, picked.getKey());
        assertEquals("1", picked.getValue());
        assertEquals("热菜", picked.getOtherValue());
        assertTrue(first.isFinishing());

        // the receiver goes on to the second level with the children handed over
        List<?> children = (List<?>) picked.getObj();
        ChooseReleaseActivity second = start(ChooseReleaseActivity.class, new Intent()
                .putExtra("level", 2).putExtra("data", new ArrayList<>(children)));
        assertEquals(2, count(list(second)));
        // Row 1 of the second level is the child with id 12.
        row(list(second), 1).performClick();
        assertEquals(7, events.last().getKey());
        assertEquals("12", events.last().getValue());
        assertEquals("粤菜", events.last().getOtherValue());
        assertTrue(second.isFinishing());
    }

    @Test
    public void managementRowsOpenTheCategoryEditorBannerAndNew() {
        ChooseReleaseActivity first = start(ChooseReleaseActivity.class, new Intent().putExtra("type", "guanli"));
        assertEquals("分类管理", title(first));
        Async.waitFor(() -> count(list(first)) == 3);
        row(list(first), 0).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // next start.
        Intent edit = shadowOf(first).getNextStartedActivity();
        assertEquals(GoodsModifyOrDelActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("热菜", edit.getStringExtra("name"));
        assertEquals("Hot dishes", edit.getStringExtra("nameLang"));
        assertEquals("1", edit.getStringExtra("id"));
        assertEquals("1001", edit.getStringExtra("shopId"));

        // This is the banner control of row 1, the category with id 2.
        row(list(first), 1).findViewById(R.id.tv_banner).performClick();
        Intent banner = shadowOf(first).getNextStartedActivity();
        assertEquals(GoodsBannerActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("2", banner.getStringExtra("categoryId"));
        Activity bannerScreen = start(GoodsBannerActivity.class, banner);
        // The banner screen is built from the recorded intent to show that it received the
        // category id.
        assertTrue(((TextView) bannerScreen.findViewById(R.id.tv_info)).getText().toString().contains("categoryId: 2"));

        first.findViewById(R.id.tv_main_right).performClick();
        Intent add = shadowOf(first).getNextStartedActivity();
        assertEquals(EditInfoGoodsActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("add", add.getStringExtra("type"));
        assertEquals(1, add.getIntExtra("level", 0));
        // Kept so the first-level add intent can be replayed after the second level has been
        // opened.
        Intent addFirst = add;

        // second level: rows copied from the handed-over children keep their fields
        ChooseReleaseActivity second = secondLevel("guanli");
        row(list(second), 0).findViewById(R.id.tv_edit).performClick();
        edit = shadowOf(second).getNextStartedActivity();
        assertEquals("川菜", edit.getStringExtra("name"));
        assertEquals("11", edit.getStringExtra("id"));
        assertEquals("1001", edit.getStringExtra("shopId"));
        second.findViewById(R.id.tv_main_right).performClick();
        add = shadowOf(second).getNextStartedActivity();
        // On the second level, adding carries the parent id 1 and level 2.
        assertEquals("1", add.getStringExtra("categoryId"));
        assertEquals(2, add.getIntExtra("level", 0));

        // 横幅设置之后新建的分类仍在一级列表中
        EditInfoGoodsActivity editor = start(EditInfoGoodsActivity.class, addFirst);
        ((EditText) editor.findViewById(R.id.et_info)).setText("凉菜");
        ((EditText) editor.findViewById(R.id.et_no)).setText("4");
        // The wait shows that the first screen, still alive, reloads to four rows once the new
        // category is saved.
        editor.findViewById(R.id.btn_do).performClick();
        Async.waitFor(() -> count(list(first)) == 4);
    }

    @Test
    public void aSecondLevelChildThatCannotBeCopiedLeavesTheListEmpty() {
        ArrayList<ChooseReleaseBean.DataBean.GoodsCategoryVOListBean> children = new ArrayList<>();
        // A single null child gives a second level with no rows, while the title is still shown.
        children.add(null);
        ChooseReleaseActivity second = start(ChooseReleaseActivity.class, new Intent()
                .putExtra("level", 2).putExtra("data", children));
        assertEquals("二级分类", title(second));
        assertEquals(0, count(list(second)));
    }

    @Test
    public void event4ReloadsTheFirstLevelAndClosesTheSecond() {
        ChooseReleaseActivity second = secondLevel("guanli");
        // The first started activity is the first level that secondLevel opened.
        ChooseReleaseActivity first = (ChooseReleaseActivity) started.get(0);
        // The new category is stored directly on the server before the event is posted, so the
        // reload can find a fourth row.
        store("categories", "{id:5,shopId:1001,pId:0,orderType:0,orderNo:9,name:'凉菜'}");
        // Key 4 both finishes the open second level and makes the first level reload.
        EventBus.getDefault().post(new CommonEvent(4));
        assertTrue(second.isFinishing());
        Async.waitFor(() -> count(list(first)) == 4);
    }
}
