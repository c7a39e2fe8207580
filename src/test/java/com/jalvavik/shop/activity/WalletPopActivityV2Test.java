/*
 * Drives WalletPopActivityV2 and the screens it starts against StubServer's wallet. setUp turns on
 * the alipay channel and password checking, both in preferences and in the server's wallet, and
 * registers an Events recorder on the default EventBus. tearDown unregisters the recorder,
 * destroys every activity opened through start, and resets the server. openWallet builds the
 * screen with the extras the main screen would pass, and withdraw enters an amount and answers the
 * password dialog. Tests then check the toast, the started intent, the posted event keys and the
 * server's wallet data.
 */
package com.jalvavik.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.common.webView.WebViewActivity;
import com.eltalin.paiyidashop.R;
import com.google.gson.JsonObject;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.activity.Login;
import com.jalvavik.bdsh.activity.management.TXSuccessActivity;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.shop.activity.manager.ZhifubaoActivityV2;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class WalletPopActivityV2Test {
    /**
     * Holds every controller made by start, so tearDown can take each activity through to destroy.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final Events events = new Events();

    /** Records the CommonEvent keys posted while a test runs. */
    public static class Events {
        public final List<Integer> keys = new ArrayList<>();

        /**
         * In greenrobot EventBus the method name onEventMainThread makes delivery happen on the
         * main thread, where each key is appended.
         */
        public void onEventMainThread(CommonEvent event) {
            keys.add(event.getKey());
        }
    }

    @Before
    public void setUp() {
        SharePreferenceMethodUtils.putAccessToken("token-shop001");
        pref(SharePreferenceKey.SHOP_WALLET_POP_HAS_ALI, "1");
        pref(SharePreferenceKey.IS_VERIFY_PASSWORD, "1");
        // Set on the server too, so it checks the password sent and refuses a wrong one, which
        // refusedWithdrawalsShowTheServersError relies on.
        wallet().addProperty("isVerifyPassword", "1");
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        TestApp.server.reset();
    }

    private static void pref(String key, String value) {
        new SharePreferenceUtils(RuntimeEnvironment.getApplication()).putString(key, value);
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /**
     * The extras match what MainActivity passes: 80.0 is fcMoney, the amount offered for
     * withdrawal, and 500.0 is money; the hint shows them as fcMoney then money.
     */
    private WalletPopActivityV2 openWallet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletPopActivityV2.class)
                .putExtra("name", "王店长").putExtra("number", "wang@example.com")
                .putExtra("monthPopTimes", "4").putExtra("money", 500.0).putExtra("fcMoney", 80.0);
        return start(WalletPopActivityV2.class, intent);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Enters the amount, confirms, and answers the password dialog. */
    private void withdraw(WalletPopActivityV2 wallet, String amount, String password) {
        ((EditText) wallet.findViewById(R.id.et_many)).setText(amount);
        wallet.findViewById(R.id.btn_ok).performClick();
        // The confirm opened the password dialog, whose view is the EditText for the password.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private JsonObject wallet() {
        return TestApp.server.data().getAsJsonObject("wallet");
    }

    @Test
    public void withdrawalLowersTheBalanceAndOpensTheSuccessScreen() {
        WalletPopActivityV2 wallet = openWallet();
        assertEquals("支付宝", text(wallet, R.id.tv_name));
        assertEquals("王店长(wang@example.com)", text(wallet, R.id.tv_number));
        assertEquals("可转出¥80.0(500.0)", ((EditText) wallet.findViewById(R.id.et_many)).getHint().toString());
        // Withdrawing 30 of 80.0 leaves 50.0 on the server; the success screen gets 50.0 as yue,
        // and key 18 is posted.
        withdraw(wallet, "30", "123456");
        Async.waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Intent success = shadowOf(wallet).getNextStartedActivity();
        assertEquals(TXSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("30", success.getStringExtra("money"));
        assertEquals("王店长(wang@example.com)", success.getStringExtra("channel"));
        assertEquals(50.0, success.getDoubleExtra("yue", 0), 0.001);
        assertEquals(50.0, wallet().get("fcMoney").getAsDouble(), 0.001);
        assertEquals("alipay", wallet().getAsJsonArray("pops").get(0).getAsJsonObject().get("channel").getAsString());
        assertTrue(events.keys.contains(18));
        // Started from the captured intent, so the remaining amount shown comes from its yue
        // extra.
        TXSuccessActivity shown = start(TXSuccessActivity.class, success);
        assertEquals("剩余金额：¥50.0", text(shown, R.id.tv_yue));
    }

    @Test
    public void bindingAnAccountIsShownAndRemembered() {
        WalletPopActivityV2 wallet = openWallet();
        // ll_right opens the binding screen, which shows the current number.
        wallet.findViewById(R.id.ll_right).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        ZhifubaoActivityV2 bind = start(ZhifubaoActivityV2.class, next);
        assertEquals("wang@example.com", text(bind, R.id.et_number));
        // Switching to bank card and saving stores the account under accounts.bankCard on the
        // server, posts key 73 first, and updates the still-open wallet screen.
        bind.findViewById(R.id.rb_bank).performClick();
        ((EditText) bind.findViewById(R.id.et_name)).setText("李会计");
        ((EditText) bind.findViewById(R.id.et_number)).setText("6222000011112222");
        bind.findViewById(R.id.btn_ok).performClick();
        Async.waitFor(bind::isFinishing);
        assertEquals(73, (int) events.keys.get(0));
        assertEquals("李会计(6222000011112222)", text(wallet, R.id.tv_number));
        assertEquals("银行卡", text(wallet, R.id.tv_name));
        assertEquals("6222000011112222", wallet().getAsJsonObject("accounts").getAsJsonObject("bankCard").get("number").getAsString());
        // 下次打开时显示记住的渠道
        assertEquals("银行卡", text(openWallet(), R.id.tv_name));
    }

    @Test
    public void channelFollowsLastPopTypeElseTheSettingsOrder() {
        // With card, WX and alipay all on, the bank card comes first. Turning card off falls back
        // to alipay, and a stored last pop type of bankCard shows the bank card again even though
        // its setting is now "0".
        pref(SharePreferenceKey.SHOP_WALLET_POP_HAS_CARD, "1");
        pref(SharePreferenceKey.SHOP_WALLET_POP_HAS_WX, "1");
        assertEquals("银行卡", text(openWallet(), R.id.tv_name));
        pref(SharePreferenceKey.SHOP_WALLET_POP_HAS_CARD, "0");
        assertEquals("支付宝", text(openWallet(), R.id.tv_name));
        SharePreferenceMethodUtils.putLastPopType("bankCard");
        assertEquals("银行卡", text(openWallet(), R.id.tv_name));
    }

    @Test
    public void amountChecksAndAllFollowTheCurrency() {
        WalletPopActivityV2 wallet = openWallet();
        EditText amount = wallet.findViewById(R.id.et_many);
        // Zero, zero written with a decimal, and an empty amount are each refused with a toast
        // before any password dialog opens.
        String[][] refused = {{"0", "没有可提现的余额"}, {"0.0", "没有可提现的余额"}, {"", "转出金额不能为空"}};
        for (String[] r : refused) {
            amount.setText(r[0]);
            wallet.findViewById(R.id.btn_ok).performClick();
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowAlertDialog.getLatestDialog());
        // By default the all button fills in fcMoney, 80.0.
        wallet.findViewById(R.id.tv_all).performClick();
        assertEquals("80.0", amount.getText().toString());
        // Written as an int straight into the same preferences file, unlike the string values pref
        // writes; with it set, the all button fills in money, 500.0.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharePreferenceUtils.FILE_NAME, Context.MODE_PRIVATE)
                .edit().putInt(SharePreferenceKey.useMainCurrencyPop, 1).commit();
        WalletPopActivityV2 main = openWallet();
        main.findViewById(R.id.tv_all).performClick();
        assertEquals("500.0", ((EditText) main.findViewById(R.id.et_many)).getText().toString());
    }

    @Test
    public void refusedWithdrawalsShowTheServersError() {
        WalletPopActivityV2 wallet = openWallet();
        // A wrong password, and 80.5, which is more than the 80.0 available, each come back from
        // the server as an error toast; the balance stays 80.0 and no screen is started.
        withdraw(wallet, "30", "000000");
        Async.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        withdraw(wallet, "80.5", "123456");
        Async.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(80.0, wallet().get("fcMoney").getAsDouble(), 0.001);
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void withoutPasswordCheckTheRequestGoesStraightOut() {
        // With both flags off, the confirm sends at once with no dialog, and withdrawing the full
        // 80 leaves 0.0.
        pref(SharePreferenceKey.IS_VERIFY_PASSWORD, "0");
        wallet().addProperty("isVerifyPassword", "0");
        WalletPopActivityV2 wallet = openWallet();
        ((EditText) wallet.findViewById(R.id.et_many)).setText("80");
        wallet.findViewById(R.id.btn_ok).performClick();
        assertNull(ShadowAlertDialog.getLatestDialog());
        Async.waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        assertEquals(0.0, wallet().get("fcMoney").getAsDouble(), 0.001);
    }

    @Test
    public void recordOpensTheLocalPageOrLogin() {
        WalletPopActivityV2 wallet = openWallet();
        wallet.findViewById(R.id.tv_main_right).performClick();
        Intent page = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The record page is the local pop_history_h5 page with the current token in its query;
        // once the token is emptied, the same button starts Login instead.
        assertTrue(page.getStringExtra("url").startsWith("pop_history_h5/cashWithDrawalList.html?token=token-shop001&type=shop"));
        SharePreferenceMethodUtils.putAccessToken("");
        wallet.findViewById(R.id.tv_main_right).performClick();
        assertEquals(Login.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}
