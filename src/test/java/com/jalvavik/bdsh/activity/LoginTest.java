/*
 * Drives the Login screen through its username field, password field and login button. Blank
 * fields are refused locally with a toast, and a wrong password shows the server's message and
 * stores nothing. A good login stores the account and shop settings, then opens MainActivity. An
 * account without a shop is sent to a packaged web page that carries its token. Each test gets a
 * fresh Login from setUp, and results from HTTP callbacks are awaited with Async.waitFor.
 */
package com.jalvavik.bdsh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.common.webView.WebViewActivity;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.appConfig.MyApplication;
import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Login login;

    @Before
    public void setUp() {
        login = Robolectric.setupActivity(Login.class);
    }

    /**
     * Fills both fields and clicks, but does not wait, so each caller waits for the outcome it
     * expects.
     */
    private void submit(String username, String password) {
        ((EditText) login.findViewById(R.id.edit_username)).setText(username);
        ((EditText) login.findViewById(R.id.edit_userpassword)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_main_right).getVisibility()); // setView ran
        submit("", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // A password made only of spaces is refused as empty, so the input is trimmed before the
        // check.
        submit("shop001", "  ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The button staying enabled shows that no request was sent.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled()); // no request in flight
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        submit("shop001", "654321");
        // The toast text comes from the server's answer, so it is awaited rather than read at
        // once.
        Async.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // No token was stored, so only the getter's empty default remains.
        assertEquals("", SharePreferenceMethodUtils.getAccessToken());
    }

    @Test
    public void successStoresTheAccountAndOpensMain() {
        submit("shop001", "123456");
        // Login finishing marks the end of the success path, and the stored values are checked
        // only after that.
        Async.waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("token-shop001", SharePreferenceMethodUtils.getAccessToken());
        assertEquals("1001", SharePreferenceMethodUtils.getShareShopID());
        assertEquals("shop001", SharePreferenceMethodUtils.getShareUserName());
        // Read through the raw key, since SharePreferenceMethodUtils has only a setter for the
        // password.
        assertEquals("123456", new SharePreferenceUtils(MyApplication.getInstance()).getString(SharePreferenceKey.password, null));
        // the shop's mobile settings are stored under their codes before the main screen opens
        assertEquals("1", SharePreferenceMethodUtils.getIsShowGroupModule());
        assertEquals("1", SharePreferenceMethodUtils.getShopWalletPopHasCard());
    }

    @Test
    public void accountWithoutShopOpensTheShopApplicationPage() throws Exception {
        submit("newshop", "123456");
        // peek leaves the intent in place, so the next line can take it.
        Async.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("token-newshop", SharePreferenceMethodUtils.getAccessToken());
        // The shop id stays empty for this account. The page is then loaded from the app's assets
        // with the token, a shop id of -1 and a page name as query parameters.
        assertEquals("", SharePreferenceMethodUtils.getShareShopID());

        // Building the web activity from the started intent checks how WebViewActivity turns those
        // extras into a local asset URL.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("file:///android_asset/ferryLive/index.html?token=token-newshop&shopId=-1&__page=shenhe&appTag=paiyida",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.getAssets().open("ferryLive/index.html").close(); // the page is packaged with the app
    }
}
