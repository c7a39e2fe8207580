/*
 * Shows product categories in a RecyclerView. Each row's name, edit button, secondary-category
 * button and banner button report to a ChooseReleaseListener, and the last two appear only when
 * level is 1. setData replaces the backing list and refreshes all rows. One click listener per
 * bind tells the buttons apart from the row itself by comparing the clicked view.
 */
package com.jalvavik.bdsh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.bean.ChooseReleaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类列表：点击行选择，编辑；一级分类另有二级分类设置和横幅设置
 */
public class ChooseReleaseAdapter extends RecyclerView.Adapter<ChooseReleaseAdapter.ViewHolder> {

    public interface ChooseReleaseListener {
        void edit(int pos, ChooseReleaseBean.DataBean item);

        void onSelected(int pos, ChooseReleaseBean.DataBean item);

        void onSecondarySetting(int pos, ChooseReleaseBean.DataBean item);

        void onBannerSetting(int pos, ChooseReleaseBean.DataBean item);
    }

    private Context context;
    /**
     * Only the value 1 changes behaviour; any other level hides the two extra buttons.
     */
    private int level;//1:一级分类 2:二级分类
    private ChooseReleaseListener listener;
    private List<ChooseReleaseBean.DataBean> list = new ArrayList<>();

    public ChooseReleaseAdapter(Context context, int level, ChooseReleaseListener listener) {
        this.context = context;
        this.level = level;
        this.listener = listener;
    }

    public void setData(List<ChooseReleaseBean.DataBean> list) {
        // null becomes an empty list so getItemCount always works; a non-null list is kept by
        // reference, not copied.
        this.list = list == null ? new ArrayList<ChooseReleaseBean.DataBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_release, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getName());
        // With any level but 1 the two buttons are GONE, so only edit and row clicks can fire.
        holder.tv_secondary.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
        holder.tv_banner.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind, so the position is current
                // after items move without a rebind.
                int pos = holder.getAdapterPosition();
                ChooseReleaseBean.DataBean item = list.get(pos);
                // Any view other than the three buttons, that is the row itself, counts as
                // selecting the item.
                if (v == holder.tv_edit) {
                    listener.edit(pos, item);
                } else if (v == holder.tv_secondary) {
                    listener.onSecondarySetting(pos, item);
                } else if (v == holder.tv_banner) {
                    listener.onBannerSetting(pos, item);
                } else {
                    listener.onSelected(pos, item);
                }
            }
        };
        holder.itemView.setOnClickListener(onClick);
        holder.tv_edit.setOnClickListener(onClick);
        holder.tv_secondary.setOnClickListener(onClick);
        holder.tv_banner.setOnClickListener(onClick);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_edit, tv_secondary, tv_banner;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_secondary = (TextView) itemView.findViewById(R.id.tv_secondary);
            tv_banner = (TextView) itemView.findViewById(R.id.tv_banner);
        }
    }
}
