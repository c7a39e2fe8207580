/*
 * Shows the shop's work time slots in a RecyclerView, taking count and text from the static
 * BusinessActivity.timelist and labelling each row "时间段" plus its one-based index. The adapter
 * doubles as the ItemSlideHelper callback: on attach it keeps the RecyclerView and registers the
 * helper for touches. The helper then asks the adapter which row is under a touch, that row's
 * holder, and its slide distance. Taps on a row or its delete view report the current layout
 * position and the shared list to WorkTimeListener, which does the actual selection or removal.
 */
package com.jalvavik.bdsh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.activity.management.BusinessActivity;
import com.jalvavik.bdsh.helper.ItemSlideHelper;

import java.util.List;

public class WortTimeAdapter extends RecyclerView.Adapter<WortTimeAdapter.ChooseReleaseHolder> implements ItemSlideHelper.Callback {

    private Context context;
    private WorkTimeListener mListener;
    private LayoutInflater inflater;

    /**
     * Assigned only when attached; getChildViewHolder and findTargetView dereference it, so they
     * work only after onAttachedToRecyclerView.
     */
    private RecyclerView mRecyclerView;

    public WortTimeAdapter(Context context, WorkTimeListener listener) {
        this.context = context;
        mListener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // Slide distance is the layout width of the second child when the root is a LinearLayout
        // holding exactly two children, e.g. a 120px delete view allows 120px; any other shape
        // gives 0 and no slide. That width must be fixed, since match_parent and wrap_content are
        // negative constants.
        if (holder.itemView instanceof LinearLayout) {
            LinearLayout ll = (LinearLayout) holder.itemView;
            if (ll.getChildCount() == 2) {
                return ll.getChildAt(1).getLayoutParams().width;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }


    @Override
    public ChooseReleaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseReleaseHolder(LayoutInflater.from(context).inflate(R.layout.item_worktime, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseReleaseHolder holder, int position) {

        // Position 0 is shown as "时间段1", position 2 as "时间段3".
        holder.tv_time.setText("时间段" + (position + 1));
        // Text is read from the static list at bind time, so the list must hold at least
        // getItemCount entries whenever the view rebinds.
        holder.tv_timeslot.setText(BusinessActivity.timelist.get(position));
    }

    /**
     * 关联 RecyclerView 时注册侧滑处理
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
        // Each attach builds a new helper that calls back into this adapter for its targets and
        // ranges.
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(context, this));
    }

    @Override
    public int getItemCount() {
        return BusinessActivity.timelist.size();
    }


    class ViewHolder {
        TextView tv_time;
        TextView tv_timeslot;

        public ViewHolder(View view) {
            tv_time = view.findViewById(R.id.tv_time);
            tv_timeslot = view.findViewById(R.id.tv_timeslot);
        }
    }

    public class ChooseReleaseHolder extends RecyclerView.ViewHolder {

        TextView tv_time;
        TextView tv_timeslot;
        TextView tv_delete;

        public ChooseReleaseHolder(View convertView) {
            super(convertView);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_timeslot = convertView.findViewById(R.id.tv_timeslot);
            tv_delete = convertView.findViewById(R.id.tv_delete);

            tv_delete.setOnClickListener(new View.OnClickListener() {//侧滑删除事件
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The position is taken when the tap happens rather than at bind time;
                        // with no listener the tap does nothing.
                        mListener.del(getLayoutPosition(), BusinessActivity.timelist);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {//item点击事件
                @Override
                public void onClick(View view) {
                    // No null check here, so a null listener passed to the constructor fails on
                    // the first row tap.
                    mListener.onSelected(getLayoutPosition(), BusinessActivity.timelist);
                }
            });
        }

    }

    /**
     * 删除和选择事件的接口
     */
    public interface WorkTimeListener {
        /**
         * The listener gets the tapped position and the shared static list so it can update that
         * entry and refresh the adapter.
         */
        void del(int postion, List<String> list);

        void onSelected(int postion, List<String> list);
    }
}
