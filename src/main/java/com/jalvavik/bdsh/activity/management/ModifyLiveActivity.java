/*
 * Shows a titled column of images from the static ImageData.displayImageList, adding one
 * full-width ImageView per item to ll_images in list order. The list must be filled before this
 * screen opens. It is read once in initData, so later changes to it are not shown.
 */
package com.jalvavik.bdsh.activity.management;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.mulitiPic.ImageData;
import com.common.mulitiPic.ImageItem;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.shop.utils.SystemBarTintManager;

/**
 * 店铺图片分组：标题为分组名（extra "name"），列出 ImageData.displayImageList 中的图片
 */
public class ModifyLiveActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back;
    private TextView tv_main_title;
    private LinearLayout ll_images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_live);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = findViewById(R.id.tv_back);
        tv_main_title = findViewById(R.id.tv_main_title);
        ll_images = findViewById(R.id.ll_images);
        tv_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A missing extra leaves the title empty.
        tv_main_title.setText(getIntent().getStringExtra("name"));
        // 200 dp converted to pixels; e.g. at density 2.0 each image is 400 px tall.
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        for (ImageItem item : ImageData.displayImageList) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads the original path asynchronously and shows the launcher icon until the
            // image arrives.
            Glide.with(this).load(item.getOriginalPath()).placeholder(R.mipmap.ic_launcher).into(imageView);
            ll_images.addView(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }
    }
}
