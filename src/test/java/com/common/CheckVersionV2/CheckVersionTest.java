/*
 * Checks the app's update prompt against the test server. MainActivity asks for the latest version
 * on start and offers a download only when the server's version is newer than the built one.
 * CheckVersion.isNewer compares version names part by part as numbers and falls back to the
 * version code only when the names are equal. tearDown resets the server so a raised version
 * cannot reach other tests.
 */
package com.common.CheckVersionV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.activity.MainActivity;
import com.jalvavik.bdsh.appConfig.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckVersionTest {

    @After
    public void tearDown() {
        TestApp.server.reset();
    }

    @Test
    public void theUpdateIsOfferedOnlyWhenTheServersVersionIsNewer() {
        synchronized (TestApp.server) {
            // Raised above the built 4.4.87 so that the check on start offers the update. The
            // change is made while holding the server's monitor, as every other access to its data
            // in these tests is.
            TestApp.server.data().getAsJsonObject("version").addProperty("versionName", "4.4.88");
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Async.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button should start a view intent for the download. Idling the looper lets
        // anything the click posted run before the started activity is read.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/paiyida.apk", download.getDataString());

        // With the server back at the current version, the check is run directly through
        // CheckVersion. Once onSuccess fires, the latest dialog must still be the first offer,
        // which shows no new dialog appeared.
        TestApp.server.reset(); // 与当前版本相同：不提示
        // A one-element array lets the anonymous callback set a flag that the lambda below can
        // read.
        final boolean[] checked = {false};
        new CheckVersion(main).getNewVersion(new VersionCallBackInterface() {
            public void onSuccess() { checked[0] = true; }
            public void onFail() { }
            public void doSure() { }
            public void doCancel() { }
        });
        Async.waitFor(() -> checked[0]);
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void versionsCompareNumericallyPartByPartThenByCode() {
        // BuildConfig: 4.4.87 / 4487
        assertTrue(CheckVersion.isNewer("4.4.100", 0));
        // 4.5 wins at the second part because 5 > 4. The line above shows that parts compare as
        // numbers: 100 > 87, even though "100" sorts before "87" as text.
        assertTrue(CheckVersion.isNewer("4.5", 0));
        // 4.4.9 loses because 9 < 87, even with a much larger code, so the code is consulted only
        // when the names match.
        assertFalse(CheckVersion.isNewer("4.4.9", 9999));
        // The same name with the same code is not newer, while the same name with code 4488, one
        // above 4487, is.
        assertFalse(CheckVersion.isNewer("4.4.87", 4487));
        assertTrue(CheckVersion.isNewer("4.4.87", 4488));
    }
}
