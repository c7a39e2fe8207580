/*
 * Checks two entries of MainActivity's mine tab: the language entry starts LanguageActivity, and
 * logout clears the stored access token to an empty string and starts Login.
 */
package com.jalvavik.bdsh.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.activity.Login;
import com.jalvavik.bdsh.activity.MainActivity;
import com.jalvavik.shop.activity.me.LanguageActivity;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void languageEntryOpensTheLanguageScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_language).performClick();
        // Read straight after the click with no wait, so this entry starts its screen
        // synchronously.
        assertEquals(LanguageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheTokenAndReturnsToLogin() {
        // A token is stored first, so the empty value read afterwards shows that logout cleared
        // it.
        SharePreferenceMethodUtils.putAccessToken("token-shop001");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_logout).performClick();
        assertEquals("", SharePreferenceMethodUtils.getAccessToken());
        assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
