/*
 * Checks EditInfoGoodsActivity, a form whose title, fields and result follow the intent's type
 * extra. With type add it validates the input and sends a new category to TestApp.server. With a
 * field type it posts a CommonEvent whose key depends on that type, then closes. start() replaces
 * the activity field, so field, text and click always act on the latest screen. The Events
 * collector registered in setUp records every post, and the server is reset first so each test
 * sees the same stored categories.
 */
package com.jalvavik.bdsh.activity.management;

import static com.jalvavik.bdsh.GoodsTestSupport.setting;
import static com.jalvavik.bdsh.GoodsTestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.GoodsTestSupport.Events;
import com.jalvavik.bdsh.appConfig.TestApp;
import com.jalvavik.bdsh.data.SharePreferenceKey;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditInfoGoodsActivityTest {
    private final Events events = new Events();
    private EditInfoGoodsActivity activity;

    @Before
    public void setUp() {
        TestApp.server.reset();
        SharePreferenceMethodUtils.putShareShopID("1001");
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(EditInfoGoodsActivity.class, intent).setup().get();
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void addCategoryRefusesEmptyNameThenMultilingualNameThenSortNumber() {
        // Turning on the international setting makes the multilingual name field shown and
        // required.
        setting(SharePreferenceKey.IS_SHOW_INTERNATIONAL, "1");
        start(new Intent().putExtra("type", "add").putExtra("categoryId", "99"));
        assertEquals(View.VISIBLE, field(R.id.et_info_lang).getVisibility());
        // btn_do2 also validates, and the first rule it meets is the empty name.
        click(R.id.btn_do2);
        assertEquals("分类名称不能为空", ShadowToast.getTextOfLatestToast());
        // Checks run in the order name, multilingual name, sort number. Each one refuses with its
        // own toast until its field is filled.
        field(R.id.et_info).setText("凉菜");
        click(R.id.btn_do);
        assertEquals("多语言名称不能为空", ShadowToast.getTextOfLatestToast());
        field(R.id.et_info_lang).setText("Cold dishes");
        click(R.id.btn_do);
        assertEquals("请填写商品分类排序号", ShadowToast.getTextOfLatestToast());
        // all filled, but the parent category does not exist: the server's error, the screen stays
        field(R.id.et_no).setText("4");
        click(R.id.btn_do);
        // This toast comes from the server's reply, so the test waits for it. Afterwards nothing
        // has been posted and no category 32 is stored.
        Async.waitFor(() -> "上级分类不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(events.got.isEmpty());
        assertNull(stored("categories", 32));
    }

    @Test
    public void addingASecondLevelCategorySavesItPostsEvent4AndCloses() {
        // Level 2 with categoryId 3 makes the new category a child of 3, which is checked through
        // pId.
        start(new Intent().putExtra("type", "add").putExtra("categoryId", "3").putExtra("level", 2));
        assertEquals("二级分类", text(R.id.tv_main_title));
        assertEquals(View.GONE, field(R.id.et_info_lang).getVisibility()); // not international: not asked
        field(R.id.et_info).setText("米饭");
        field(R.id.et_no).setText("2");
        click(R.id.btn_do);
        // The screen finishes only after the server answers, so the wait comes before the checks.
        Async.waitFor(() -> activity.isFinishing());
        assertEquals("米饭", stored("categories", 32).get("name").getAsString());
        assertEquals(3, stored("categories", 32).get("pId").getAsInt());
        assertEquals(4, events.last().getKey());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fieldEditorShowsTitleAndHintAndPostsTheTypesEventCode() {
        // Type price shows a decimal number keyboard and prefills the field from the value extra.
        start(new Intent().putExtra("type", "price").putExtra("value", "12"));
        assertEquals("价格", text(R.id.tv_main_title));
        assertEquals("请输入商品价格", field(R.id.et_info).getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, field(R.id.et_info).getInputType());
        assertEquals("12", text(R.id.et_info));
        // The padded input is posted as 15, so the value is trimmed before it is posted.
        field(R.id.et_info).setText(" 15 ");
        click(R.id.btn_do);
        assertEquals(2, events.last().getKey());
        assertEquals("15", events.last().getValue());
        assertTrue(activity.isFinishing());

        // the multi-line field refuses emoji; each button posts the code paired with the type
        String[][] cases = {
                {"descs", "btn_do2", "3"}, {"descsLang", "btn_do", "82"}, {"descsLang", "btn_do2", "82"},
                {"orderNo", "btn_do", "0"}, {"orderNo", "btn_do2", "0"}, {"homedescs", "btn_do", "36"}};
        // Each case is type, button and expected event key. orderNo uses the single-line et_info
        // and hides ll_duo; every other type uses et_info2.
        for (String[] c : cases) {
            boolean multiLine = !c[0].equals("orderNo");
            start(new Intent().putExtra("type", c[0]).putExtra("value", "旧"));
            assertEquals(multiLine ? View.VISIBLE : View.GONE, activity.findViewById(R.id.ll_duo).getVisibility());
            EditText edit = field(multiLine ? R.id.et_info2 : R.id.et_info);
            if (multiLine) {
                // A character followed by an emoji surrogate pair is refused as a whole entry,
                // leaving the field empty.
                edit.setText("好\uD83D\uDE00");
                assertEquals("", edit.getText().toString());
            }
            edit.setText(multiLine ? "新的" : "7");
            click(c[1].equals("btn_do") ? R.id.btn_do : R.id.btn_do2);
            // The message names the type and the button, so a failing case can be identified.
            assertEquals(c[0] + " " + c[1], Integer.parseInt(c[2]), events.last().getKey());
            assertEquals(c[0] + " " + c[1], multiLine ? "新的" : "7", events.last().getValue());
            assertTrue(activity.isFinishing());
        }

        // with no incoming value, confirm posts what is typed in the shown multi-line field
        start(new Intent().putExtra("type", "descsLang"));
        // With no value extra, only the text typed here is posted.
        field(R.id.et_info2).setText("New");
        click(R.id.btn_do);
        assertEquals(82, events.last().getKey());
        assertEquals("New", events.last().getValue());
        assertTrue(activity.isFinishing());
    }
}
