/*
 * Tests ShopDecorationPicAdapter, which shows each shop image group as a cell with its name and
 * image count; clicking a cell opens ModifyLiveActivity for that group. The first test fetches the
 * groups from TestApp.server through ApiManagementActions.getShopInfo and follows the click
 * through to the opened screen. The second builds the groups from inline JSON and checks that a
 * recycled cell drops the previous group's picture. Cells come from calling getView directly with
 * a FrameLayout parent under a bare Activity, whose shadow records the started intents.
 */
package com.jalvavik.bdsh.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvavik.bdsh.Async;
import com.jalvavik.bdsh.activity.management.ModifyLiveActivity;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.bean.ShopDecorationBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopDecorationPicAdapterTest {

    @Test
    public void aGroupOfTheShopInfoOpensItsImagesOnTheModifyScreen() {
        // A one-element array lets the anonymous callback store the parsed result. onFailure
        // leaves it null, so the wait below never sees it set.
        final ShopDecorationBean[] shop = new ShopDecorationBean[1];
        ApiManagementActions.getShopInfo("1001", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                shop[0] = new Gson().fromJson(responseInfo.result, ShopDecorationBean.class);
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
        Async.waitFor(() -> shop[0] != null);
        List<ShopDecorationBean.InfoBean.ShopImagesBean> groups = shop[0].getInfo().getShopImages();

        Activity host = Robolectric.setupActivity(Activity.class);
        View cell = new ShopDecorationPicAdapter(host, groups).getView(0, null, new FrameLayout(host));
        // The label is the group name followed by its image count in parentheses.
        assertEquals("门头(2张)", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        cell.findViewById(R.id.rl_content).performClick();

        Intent intent = shadowOf(host).getNextStartedActivity();
        // The group id travels as the string extra tid.
        assertEquals("1", intent.getStringExtra("tid"));
        ModifyLiveActivity screen = Robolectric.buildActivity(ModifyLiveActivity.class, intent).setup().get();
        assertEquals("门头", ((TextView) screen.findViewById(R.id.tv_main_title)).getText().toString());
        // The modify screen shows one child in ll_images for each image of the group, two here.
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.ll_images)).getChildCount());
    }

    @Test
    public void aGroupWithoutImagesShowsNoneAndStillOpens() {
        // The second group has no images key at all.
        List<ShopDecorationBean.InfoBean.ShopImagesBean> groups = new Gson().fromJson(
                "[{id:1,name:'门头',images:[{url:'upload/shop/1.jpg'}]},{id:3,name:'新组'}]",
                new TypeToken<List<ShopDecorationBean.InfoBean.ShopImagesBean>>() {}.getType());
        Activity host = Robolectric.setupActivity(Activity.class);
        ShopDecorationPicAdapter adapter = new ShopDecorationPicAdapter(host, groups);
        View cell = adapter.getView(0, null, new FrameLayout(host));
        ImageView image = cell.findViewById(R.id.iv_image);
        shadowOf(Looper.getMainLooper()).idle(); // Glide starts its requests
        assertNotNull(image.getDrawable());

        // the cell recycled for the group without images keeps no picture of the one before
        adapter.getView(1, cell, new FrameLayout(host));
        assertEquals("新组(0张)", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        assertNull(image.getDrawable());
        cell.findViewById(R.id.rl_content).performClick();
        assertEquals("3", shadowOf(host).getNextStartedActivity().getStringExtra("tid"));
    }
}
