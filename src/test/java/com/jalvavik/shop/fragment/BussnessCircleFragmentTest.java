/*
 * Opens the business circle screen against the test server and checks the circle list on each
 * sign-state tab. The default, signing and signed tabs each load their own circles, and only a
 * signing row opens the circle details, passing its id. The tests also check that the list is
 * fetched again on resume and on a pull to refresh after circles are added directly to the server
 * data.
 */
package com.jalvavik.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.google.gson.JsonObject;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.shop.activity.group.CircleDetailsActivity;
import com.jalvavik.shop.activity.group.GroupBusinessActivity;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BussnessCircleFragmentTest {
    private ActivityController<GroupBusinessActivity> controller;
    private GroupBusinessActivity activity;

    @Before
    public void setUp() {
        // Stored before setup(), because setup() already runs onCreate through onResume and
        // therefore the first load.
        SharePreferenceMethodUtils.putAccessToken("token-shop001");
        controller = Robolectric.buildActivity(GroupBusinessActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // addCircle changes the server's data, so the data is restored for the next test.
        TestApp.server.reset();
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.fragment_bussnesscircle_rv);
    }

    private View waitForRows(final String firstName, final int count) {
        // Rows are laid out only after the asynchronous load, so the wait checks both the count
        // and the first name, which tells one tab's list from another's.
        Async.waitFor(() -> list() != null && list().getChildCount() == count
                && firstName.equals(text(list().getChildAt(0), R.id.item_bussnesscircle_name)));
        return list().getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachSignStateListsItsCirclesAndOnlySigningRowsOpenDetails() {
        View row = waitForRows("幸福路商圈", 1); // 未签署
        assertEquals("(外卖)", text(row, R.id.tv_type));
        assertEquals("分成比例: 5.0%", text(row, R.id.item_bussnesscircle_rate));
        // Unsigned rows hide the signed flag and open nothing when tapped.
        assertEquals(View.GONE, row.findViewById(R.id.item_bussnesscircle_signflag).getVisibility());
        row.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.rb_signing).performClick();
        row = waitForRows("万达广场商圈", 1);
        assertEquals("(团购)", text(row, R.id.tv_type));
        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the circle id as a string.
        assertEquals("32", details.getStringExtra(CircleDetailsActivity.S_ID));

        activity.findViewById(R.id.rb_signed).performClick();
        row = waitForRows("火车站商圈", 2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_bussnesscircle_signflag).getVisibility());
        row.performClick();
        // Signed rows open nothing either.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void addCircle(String id, String name) {
        JsonObject square = new JsonObject();
        square.addProperty("shopName", name);
        JsonObject circle = new JsonObject();
        circle.addProperty("id", id);
        // This sign state puts the circle on the default tab, as the two rows after resume show.
        circle.addProperty("signState", "-10");
        circle.addProperty("type", "1");
        circle.add("squareInfo", square);
        // Takes the same lock the server's answers wait for, so the array is not changed in the
        // middle of an answer.
        synchronized (TestApp.server) {
            TestApp.server.data().getAsJsonArray("businessCircles").add(circle);
        }
    }

    @Test
    public void theListReloadsOnResumeAndOnPull() {
        waitForRows("幸福路商圈", 1);
        addCircle("35", "新区商圈");
        // Pausing and resuming is enough to bring in the new circle.
        controller.pause().resume();
        waitForRows("幸福路商圈", 2);

        addCircle("36", "老城商圈");
        ((BussnessCircleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content)).onRefresh();
        waitForRows("幸福路商圈", 3);
        // The newest circle comes last, in the server's order.
        assertEquals("老城商圈", text(list().getChildAt(2), R.id.item_bussnesscircle_name));
    }
}
