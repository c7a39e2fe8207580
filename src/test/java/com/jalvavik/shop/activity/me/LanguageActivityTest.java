package com.jalvavik.shop.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.shop.activity.MainActivityV2;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void eachRowStoresItsLanguageAndRestartsTheMainScreenInIt() {
        Application app = RuntimeEnvironment.getApplication();
        LanguageActivity activity = Robolectric.setupActivity(LanguageActivity.class);
        int[] rows = {R.id.txt_english, R.id.txt_Khmer, R.id.txt_laotian, R.id.txt_wiwuer, R.id.txt_chinese};
        String[] codes = {"en", "km", "lo", "lo", "cn"};
        String[] indexes = {"2", "3", "4", "4", "1"};
        String[] locales = {"en", "km", "lo", "lo", "zh"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(codes[i], SharePreferenceMethodUtils.getSysSameLanguage());
            assertEquals(indexes[i], new SharePreferenceUtils(app).getString("selectLanguage", null));
            assertEquals(locales[i], app.getResources().getConfiguration().getLocales().get(0).getLanguage());
            Intent restart = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivityV2.class.getName(), restart.getComponent().getClassName());
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        }
    }
}
