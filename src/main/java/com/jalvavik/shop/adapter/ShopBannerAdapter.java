/*
 * Binds each banner to a row, loading its image and exposing the edit and delete buttons as child
 * clicks for the owner to handle.
 */
package com.jalvavik.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.bean.BannerBean;

/**
 * 店铺轮播图列表：图片、替换、删除
 */
public class ShopBannerAdapter extends BaseQuickAdapter<BannerBean.DataBean, BaseViewHolder> {
    private Context context;

    public ShopBannerAdapter(Context context) {
        // Starts without data; the list is supplied later through the library adapter's data
        // methods.
        super(R.layout.item_shop_banner, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean.DataBean item) {
        ImageView iv_banner = helper.getView(R.id.iv_banner);
        Glide.with(context).load(item.getImage()).placeholder(R.mipmap.ic_launcher).into(iv_banner);
        // Clicks on these two ids go to the adapter's item child click listener, not to the row's
        // item click listener.
        helper.addOnClickListener(R.id.tv_edit, R.id.tv_delete);
    }
}
