/*
 * Lists the shop's work time slots in a RecyclerView, reading both count and text from the static
 * BusinessActivityV2.timelist and labelling row N (position + 1) as "时间段N". The adapter is also
 * the ItemSlideHelper callback: attaching it to a RecyclerView stores that view and registers the
 * helper as a touch listener. The helper then asks the adapter for the row under a touch, that
 * row's holder, and how far it may slide. Row taps and delete taps pass the current layout
 * position and the shared list to WorkTimeListener; removing the entry is left to the listener.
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
import com.jalvavik.bdsh.helper.ItemSlideHelper;
import com.jalvavik.shop.activity.manager.BusinessActivityV2;

import java.util.List;

public class WorkTimeAdapterV2 extends RecyclerView.Adapter<WorkTimeAdapterV2.ChooseReleaseHolder> implements ItemSlideHelper.Callback {

    private Context context;
    private WorkTimeListener mListener;
    private LayoutInflater inflater;

    /**
     * Set only in onAttachedToRecyclerView; getChildViewHolder and findTargetView need it, so they
     * work only once the adapter is attached.
     */
    private RecyclerView mRecyclerView;

    public WorkTimeAdapterV2(Context context, WorkTimeListener listener) {
        this.context = context;
        mListener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // A row slides only if its root is a LinearLayout with exactly two children; the range is
        // the second child's layout width, e.g. a delete area 80px wide gives 80. Otherwise 0 is
        // returned. The layout must give that child a fixed width, since match_parent and
        // wrap_content are negative constants.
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
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view; RecyclerView adds it itself.
        return new ChooseReleaseHolder(LayoutInflater.from(context).inflate(R.layout.item_worktime, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseReleaseHolder holder, int position) {

        holder.tv_time.setText("时间段" + (position + 1));
        // The slot text comes from the static list, the same list getItemCount sizes, so the two
        // stay in step only if the list is changed before notifying.
        holder.tv_timeslot.setText(BusinessActivityV2.timelist.get(position));
    }

    /**
     * 关联 RecyclerView 时注册侧滑处理
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(context, this));
    }

    @Override
    public int getItemCount() {
        return BusinessActivityV2.timelist.size();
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
                        // getLayoutPosition is read at tap time, so it reflects where the row now
                        // sits. The tap is ignored when no listener is set.
                        mListener.del(getLayoutPosition(), BusinessActivityV2.timelist);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {//item点击事件
                @Override
                public void onClick(View view) {
                    // Unlike the delete tap, this calls the listener with no null check, so the
                    // constructor's listener must be non-null.
                    mListener.onSelected(getLayoutPosition(), BusinessActivityV2.timelist);
                }
            });
        }

    }

    /**
     * 删除和选择事件的接口
     */
    public interface WorkTimeListener {
        /**
         * Receives the row position and the shared static list, so the implementer can act on that
         * entry and notify the adapter.
         */
        void del(int postion, List<String> list);

        void onSelected(int postion, List<String> list);
    }
}
