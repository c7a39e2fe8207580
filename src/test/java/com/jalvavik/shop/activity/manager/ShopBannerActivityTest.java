/*
 * Robolectric tests drive ShopBannerActivity against the TestApp.server stub, which starts with
 * two banners. setUp stores a login as shop 1001 and waits for those two rows. Each test then acts
 * through the row buttons and the photo popup, and checks the server's banner array rather than
 * the activity. tearDown resets the stub so that adds and deletes do not leak between tests.
 */
package com.jalvavik.shop.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.eltalin.paiyidashop.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShopBannerActivityTest {
    private ActivityController<ShopBannerActivity> controller;
    private ShopBannerActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Stored before setup(), because the banner load that starts with the activity needs them;
        // the shop id is what a new banner must carry.
        SharePreferenceMethodUtils.putAccessToken("token-shop001");
        SharePreferenceMethodUtils.putShareShopID("1001");
        controller = Robolectric.buildActivity(ShopBannerActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.listview);
        waitForRows(2);
    }

    @After
    public void tearDown() {
        TestApp.server.reset();
    }

    /**
     * Polls until the adapter holds exactly rows items, then runs the main looper so the
     * RecyclerView lays out children; until then getChildAt(i) has nothing to return.
     */
    private void waitForRows(int rows) {
        Async.waitFor(() -> list.getAdapter().getItemCount() == rows);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // 布局
    }

    /**
     * Reads under the server object's lock and returns a Gson deep copy, so the caller's array
     * stays fixed while the server changes.
     */
    private JsonArray banners() {
        synchronized (TestApp.server) {
            return TestApp.server.data().getAsJsonArray("banners").deepCopy();
        }
    }

    /** 打开照片菜单，选“从相册中选择”，相册返回一张图片 */
    private void pickFromGallery(View target) throws Exception {
        // target is the add button or a row's edit button, and both open the same photo menu.
        target.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 60×40 PNG is written to the cache so the activity has a decodable image, returned
        // as a file: URI.
        File picture = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void aPickedPictureIsCompressedAndUploadedAsANewBanner() throws Exception {
        // Adding appends, so the new banner is index 2.
        pickFromGallery(activity.findViewById(R.id.tv_add));
        waitForRows(3);
        JsonObject added = banners().get(2).getAsJsonObject();
        assertEquals("1001", added.get("shopId").getAsString());
        assertTrue(added.get("imageSize").getAsInt() > 0);
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedReplacesTheTappedBanner() throws Exception {
        // Row 1 is the second banner; the camera writes to the EXTRA_OUTPUT file, so the result
        // carries no data.
        list.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // After recreation the new instance must still know the tapped row and output file; banner
        // 1 gaining imageSize while the count stays 2 means replaced, not appended.
        activity = controller.recreate().get();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Async.waitFor(() -> banners().get(1).getAsJsonObject().has("imageSize"));
        assertEquals(2, banners().size());
    }

    @Test
    public void replaceUploadsOverTheTappedBannerAndDeleteRemovesIt() throws Exception {
        pickFromGallery(list.getChildAt(1).findViewById(R.id.tv_edit));
        Async.waitFor(() -> banners().get(1).getAsJsonObject().has("imageSize"));
        assertEquals(2, banners().size());

        // Deleting row 0 leaves only the banner with id 2; deleting it must hide the list and show
        // rl_empty.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        waitForRows(1);
        assertEquals(banners().get(0).getAsJsonObject().get("id").getAsInt(), 2);
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Async.waitFor(() -> activity.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }
}
