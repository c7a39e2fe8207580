/*
 * Robolectric tests for LanguageActivity: each row must store the choice in two preference stores,
 * switch the app locale and restart MainActivityV2 as a fresh task. The other tests follow the
 * real screen chain and compare the main screen's labels through texts(), including after an
 * application restart.
 */
package com.jalvavik.shop.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.activity.MainActivity;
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
        // Parallel arrays: row i gives code codes[i], stored index indexes[i] and locale
        // locales[i]; Chinese is stored as "cn", index "1", but applied as "zh".
        int[] rows = {R.id.txt_english, R.id.txt_Khmer, R.id.txt_laotian, R.id.txt_wiwuer, R.id.txt_chinese};
        String[] codes = {"en", "km", "lo", "ug", "cn"};
        String[] indexes = {"2", "3", "4", "5", "1"};
        String[] locales = {"en", "km", "lo", "ug", "zh"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(codes[i], SharePreferenceMethodUtils.getSysSameLanguage());
            assertEquals(indexes[i], new SharePreferenceUtils(app).getString("selectLanguage", null));
            assertEquals(locales[i], app.getResources().getConfiguration().getLocales().get(0).getLanguage());
            Intent restart = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivityV2.class.getName(), restart.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TASK drops the old task, so no screen in the old language
            // remains.
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        }
    }

    /**
     * Each label is followed by '|', so one compare checks all six, e.g. "New
     * Orders|Processed|Operations|Me|Language|Log out|".
     */
    private static String texts(Activity main) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.rb_new_order, R.id.rb_prpcessed, R.id.rb_mamagement, R.id.rb_mine, R.id.tv_language, R.id.tv_logout}) {
            s.append(((TextView) main.findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    @Test
    public void choosingEnglishThenKhmerShowsTheMainScreenInIt() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        int[] rows = {R.id.txt_english, R.id.txt_Khmer};
        String[] expected = {"New Orders|Processed|Operations|Me|Language|Log out|",
                "ការបញ្ជាទិញថ្មី|បានដោះស្រាយ|ប្រតិបត្តិការ|ខ្ញុំ|ភាសា|ចាកចេញ|"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(R.id.tv_language).performClick();
            // Each screen is built from the intent the previous one started, not launched
            // directly.
            Activity language = Robolectric.buildActivity(LanguageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            language.findViewById(rows[i]).performClick();
            main = Robolectric.buildActivity(MainActivityV2.class, shadowOf(language).getNextStartedActivity()).setup().get();
            assertEquals(expected[i], texts(main));
        }
    }

    @Test
    public void theLastChoiceHoldsAfterANewStart() {
        // The main screen must still show Lao after the locale changes and onCreate reruns, so the
        // stored choice overrides the system language.
        Robolectric.setupActivity(LanguageActivity.class).findViewById(R.id.txt_laotian).performClick();
        RuntimeEnvironment.setQualifiers("zh-rCN"); // 新进程：系统语言
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("ຄຳສັ່ງຊື້ໃໝ່|ດຳເນີນການແລ້ວ|ການດຳເນີນງານ|ຂ້ອຍ|ພາສາ|ອອກຈາກລະບົບ|", texts(Robolectric.setupActivity(MainActivity.class)));
    }
}
