/*
 * Drives two business-hours screens under Robolectric. open() starts a screen and waits until the
 * screen's static timelist holds two slots loaded from TestApp.server, then runs the main looper
 * so the rows are laid out. The first test edits a slot with two TimePickerDialog picks, start and
 * then end, and checks the workTime string saved on the server. The second test sends touch
 * sequences through swipe() and touch() to check how rows slide open to the delete button's width
 * and close again. setUp stores the token and shop id the screens read, and tearDown resets the
 * server data that all tests share.
 */
package com.jalvavik.bdsh.activity.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.shop.activity.manager.BusinessActivityV2;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusinessActivityTest {

    @Before
    public void setUp() {
        SharePreferenceMethodUtils.putAccessToken("token-shop001");
        SharePreferenceMethodUtils.putShareShopID("1001");
    }

    @After
    public void tearDown() {
        TestApp.server.reset();
    }

    private RecyclerView open(Class<? extends Activity> screen, List<String> timelist) {
        Activity activity = Robolectric.setupActivity(screen);
        // Robolectric.setupActivity returns before the asynchronous load has filled the list, so
        // this wait keeps the assertions off an empty list. The list passed in must be the same
        // static list the screen fills.
        Async.waitFor(() -> timelist.size() == 2);
        // Running 100 ms of main-looper time lets the RecyclerView lay out its rows, so getChildAt
        // finds them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // 布局
        return activity.findViewById(R.id.recyclerview);
    }

    private void pick(int hour, int minute) {
        // Takes the most recently shown dialog, so each call answers whichever picker the step
        // before it opened. With no dialog shown, dialog is null and updateTime throws.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aPickedSlotGetsNewTimesAndTheSlotsAreSavedToTheShop() {
        RecyclerView list = open(BusinessActivity.class, BusinessActivity.timelist);
        assertEquals(Arrays.asList("08:00-12:00", "14:00-22:00"), BusinessActivity.timelist);
        list.getChildAt(0).performClick();
        // The first pick sets the start and the second sets the end, so 9:30 and then 13:05 give
        // the slot 09:30-13:05.
        pick(9, 30);
        pick(13, 5);
        assertEquals("09:30-13:05", BusinessActivity.timelist.get(0));

        list.getRootView().findViewById(R.id.tv_save).performClick();
        // Saving is asynchronous, so this polls until the shop record holds both slots joined by a
        // comma, with the edited slot first. The read is done while holding TestApp.server's lock.
        Async.waitFor(() -> {
            synchronized (TestApp.server) {
                return "09:30-13:05,14:00-22:00".equals(
                        TestApp.server.data().getAsJsonObject("shop").get("workTime").getAsString());
            }
        });
    }

    private void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is stamped with the current uptime and meta state 0. It is recycled after
        // dispatch because MotionEvent.obtain draws from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** 从行的右端向左拖 distance 像素后松手，返回松手前的滑动距离 */
    private int swipe(RecyclerView list, View row, float distance) {
        // Touches at the row's vertical middle and 10 px inside the list's right edge, so the
        // gesture lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // The drag moves in two steps: first 20 px, then the full distance.
        touch(list, MotionEvent.ACTION_MOVE, x - 20, y);
        touch(list, MotionEvent.ACTION_MOVE, x - distance, y);
        // This is read before ACTION_UP, so it is how far the row followed the finger, not where
        // it settles after release.
        int scrolled = row.getScrollX();
        touch(list, MotionEvent.ACTION_UP, x - distance, y);
        return scrolled;
    }

    @Test
    public void aSwipeSlidesWithinTheDeleteWidthAndDeleteRemovesTheSlot() {
        RecyclerView list = open(BusinessActivityV2.class, BusinessActivityV2.timelist);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        int range = first.findViewById(R.id.tv_delete).getLayoutParams().width;
        assertTrue(range > 0);

        // Dragging three times the delete width still leaves scrollX equal to the width, which
        // shows the slide is capped.
        assertEquals(range, swipe(list, first, range * 3)); // 超出范围：停在删除的宽度
        assertEquals(range, first.getScrollX());
        swipe(list, second, range); // 另一行被按下：先收起已展开的行
        assertEquals(0, first.getScrollX());
        assertEquals(0, second.getScrollX());
        assertEquals(range / 3, swipe(list, second, range / 3)); // 不到一半：松手收回
        assertEquals(0, second.getScrollX());

        // Two thirds of the width is past half, so on release the row opens fully to range.
        swipe(list, second, range * 2 / 3);
        assertEquals(range, second.getScrollX());
        second.findViewById(R.id.tv_delete).performClick();
        // Deleting the second slot leaves only the first slot in the static list, and the row that
        // remains shows closed.
        assertEquals(Arrays.asList("08:00-12:00"), BusinessActivityV2.timelist);
        assertEquals(0, list.getChildAt(0).getScrollX());
    }
}
