/*
 * Lists goods from setData and routes each row's taps to two listeners. Edit and delete go to the
 * CategoryGoodsListener given to the constructor. The shelf button and the row itself go to the
 * OnRecyclerViewItemClickListener from setOnItemClickListener, which must be set before any row is
 * tapped because it is called without a null check. Each callback receives the row's current
 * adapter position and its data item.
 */
package com.jalvavik.shop.adapter.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.bean.GoodsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理：某分类下的商品，每行可上下架、编辑、删除
 */
public class CategoryGoodsAdapterV2 extends RecyclerView.Adapter<CategoryGoodsAdapterV2.ViewHolder> {

    public interface CategoryGoodsListener {
        void onSelected(int adapterPosition, GoodsListBean.DataBean itemData);

        void edit(int adapterPosition, GoodsListBean.DataBean itemData);

        void delete(int adapterPosition, GoodsListBean.DataBean itemData);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, GoodsListBean.DataBean data, int position);

        /**
         * @param isSelling 点击后要变成的状态：1 上架 0 下架
         */
        void onShelfClick(int isSelling, int position, Long id);
    }

    private Context context;
    private CategoryGoodsListener listener;
    private OnRecyclerViewItemClickListener onItemClickListener;
    /**
     * Starts empty so getItemCount works before setData. setData keeps the caller's list itself
     * rather than a copy, so later changes to it appear only after a notify call.
     */
    private List<GoodsListBean.DataBean> list = new ArrayList<>();

    public CategoryGoodsAdapterV2(Context context, CategoryGoodsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<GoodsListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GoodsListBean.DataBean data = list.get(position);
        holder.tv_name.setText(data.getName());
        // Appending "" turns the number into text; an int passed to setText would be read as a
        // string resource id.
        holder.tv_price.setText(data.getPrice() + "");
        holder.tv_stock.setText(data.getStock() + "");
        // The button shows the action, not the state: an item with isSelling 1 shows
        // take-off-shelf, and any other value shows put-on-shelf.
        holder.tv_shelf.setText(context.getResources().getString(data.getIsSelling() == 1 ? R.string.goods_take_off_shelf : R.string.goods_put_on_shelf));
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the item is still the right one after rows were inserted
                // or removed since binding.
                int pos = holder.getAdapterPosition();
                GoodsListBean.DataBean item = list.get(pos);
                if (v == holder.tv_shelf) {
                    // Passes the wanted state: an item with isSelling 1 sends 0, and any other
                    // value sends 1.
                    onItemClickListener.onShelfClick(item.getIsSelling() == 1 ? 0 : 1, pos, item.getId());
                } else if (v == holder.tv_edit) {
                    listener.edit(pos, item);
                } else if (v == holder.tv_delete) {
                    listener.delete(pos, item);
                } else {
                    onItemClickListener.onItemClick(v, item, pos);
                }
            }
        };
        holder.itemView.setOnClickListener(onClick);
        holder.tv_shelf.setOnClickListener(onClick);
        holder.tv_edit.setOnClickListener(onClick);
        holder.tv_delete.setOnClickListener(onClick);
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding does not repeat findViewById.
         */
        TextView tv_name, tv_price, tv_stock, tv_shelf, tv_edit, tv_delete;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_stock = (TextView) itemView.findViewById(R.id.tv_stock);
            tv_shelf = (TextView) itemView.findViewById(R.id.tv_shelf);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
}
