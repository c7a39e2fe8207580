/*
 * Binds a list of shop image groups to grid cells, each showing the group's first image as a
 * 200x200 thumbnail and a caption with the group's name and image count. Tapping a cell refills
 * the shared static ImageData.displayImageList with that group's image URLs, then opens
 * ModifyLiveActivity with the group's name, id and image list. The delete button only forwards the
 * cell's position to the ClickPublishDelete callback, so the callback must be set through
 * setmClickPublishDelete before any delete tap.
 */
package com.jalvavik.bdsh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.mulitiPic.ImageData;
import com.common.mulitiPic.ImageItem;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.activity.management.ModifyLiveActivity;
import com.jalvavik.bdsh.bean.ShopDecorationBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopDecorationPicAdapter extends BaseAdapter {
    private List<ShopDecorationBean.InfoBean.ShopImagesBean.ImagesBean> imlist = new ArrayList<ShopDecorationBean.InfoBean.ShopImagesBean.ImagesBean>();  // 图片
    private ArrayList<String> urls;
    private Context context;
    private String name;
    /**
     * Groups shown in the grid, kept by reference; getCount and getView read it directly, so a
     * caller that changes it must notify the adapter.
     */
    private List<ShopDecorationBean.InfoBean.ShopImagesBean> list;
    private LayoutInflater inflater;
    private ClickPublishPhoto mClickPublishPhoto;
    private ClickPublishDelete mClickPublishDelete;

    public ShopDecorationPicAdapter(Context context, List<ShopDecorationBean.InfoBean.ShopImagesBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order and change when items shift.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Child views are looked up once per inflated cell and cached in the tag; a recycled cell
        // reuses its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shopdecoration_gridview, null);
            viewHolder = new ViewHolder();
            viewHolder.rl_content = convertView.findViewById(R.id.rl_content);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.iv_image = convertView.findViewById(R.id.iv_image);
            viewHolder.mDelButton = convertView.findViewById(R.id.ib_item_publish_del);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        name = list.get(position).getName();
        // An image is loaded only when the group has at least one entry. For a null or empty
        // list a recycled cell's load is cleared and its picture removed.
        if (list.get(position).getImages() != null && list.get(position).getImages().size() > 0) {
            // The image is decoded at 200x200 pixels, and the launcher icon shows until the load
            // finishes.
            Glide.with(context).load(list.get(position).getImages().get(0).getUrl())
                    .override(200, 200).placeholder(R.mipmap.ic_launcher)
                    .into(viewHolder.iv_image);
        } else {
            Glide.clear(viewHolder.iv_image);
            viewHolder.iv_image.setImageDrawable(null);
        }

        // A group named "A" holding 3 images reads "A(3张)"; a null list counts as 0.
        viewHolder.tv_name.setText(list.get(position).getName() + "(" + (list.get(position).getImages() == null ? 0 : list.get(position).getImages().size()) + "张)");
        // A fresh listener per bind captures the current position, so a recycled cell opens the
        // group it now shows.
        viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is static and shared, so it is cleared first; otherwise images from an
                // earlier tapped group would remain. With a null image list the loop adds nothing
                // and the list stays empty.
                ImageData.displayImageList.clear();
                for (int i = 0; list.get(position).getImages() != null && i < list.get(position).getImages().size(); i++) {
                    ImageItem temp = new ImageItem();
                    temp.setOriginalPath(list.get(position).getImages().get(i).getUrl());
                    ImageData.displayImageList.add(temp);
                }

                Intent intent = new Intent(context, ModifyLiveActivity.class);
                // "typeid" is put only for a group with images; for an empty or null group the
                // extra is absent.
                if (list.get(position).getImages() != null && list.get(position).getImages().size() > 0) {
                    intent.putExtra("typeid", "0");
                }
                intent.putExtra("name", list.get(position).getName());
                // The numeric id is turned into a String by concatenating it with an empty string.
                intent.putExtra("tid", list.get(position).getId() + "");
                // The image list travels in the Intent as a Serializable, so its runtime type must
                // be serializable; a null list is put as a null extra.
                intent.putExtra("list", (Serializable) list.get(position).getImages());
                context.startActivity(intent);
            }
        });

        // The delete listener also gets the position at bind time and reports that value, not a
        // lookup made at click time.
        viewHolder.mDelButton.setOnClickListener(new ShopDecorationPicAdapter.MyDelOnClickListener(position));
        return convertView;
    }

    /**
     * 删除
     */
    private class MyDelOnClickListener implements View.OnClickListener {

        private int position;

        public MyDelOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The callback is called with no null check.
            mClickPublishDelete.clickPublishDelete(position);
        }
    }

    /**
     * Holds one cell's four child views so getView skips repeated findViewById calls.
     */
    class ViewHolder {
        RelativeLayout rl_content;
        TextView tv_name;
        ImageView iv_image;
        ImageButton mDelButton;
    }

    /**
     * 删除接口
     */
    public interface ClickPublishDelete {
        void clickPublishDelete(int position);
    }

    public void setmClickPublishDelete(ClickPublishDelete mClickPublishDelete) {
        this.mClickPublishDelete = mClickPublishDelete;
    }

    public interface ClickPublishPhoto {
        void clickPublishPhoto(int position, ImageView v);
    }

    public void setmClickPublishPhoto(ClickPublishPhoto mClickPublishPhoto) {
        this.mClickPublishPhoto = mClickPublishPhoto;
    }

}
