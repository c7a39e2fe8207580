/*
 * Lets a RecyclerView item be dragged sideways to reveal what lies behind it, by scrolling the
 * item view itself between 0 and a per-item range from the Callback. onInterceptTouchEvent records
 * the down point and decides when a move becomes a horizontal drag. From then on RecyclerView
 * routes the gesture to onTouchEvent, which moves the view and snaps it open or shut on release.
 */
package com.jalvavik.bdsh.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * RecyclerView 条目侧滑：横向拖动时条目随手指滚动，范围 0 到 getHorizontalRange；
 * 松手时滑过一半则完全展开（露出删除），否则收起。点到其它位置时先收起已展开的条目。
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {
    private final Callback mCallback;
    private final int mTouchSlop;
    /**
     * Stays set after release, so the next down on another item can tell whether an open item must
     * be collapsed first.
     */
    private View mTargetView;
    private int mDownX;
    private int mDownY;
    private int mLastX;
    private boolean mDragging;

    public ItemSlideHelper(Context context, Callback callback) {
        mCallback = callback;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = y;
                mDragging = false;
                View view = mCallback.findTargetView(x, y);
                // Returning true on the down hands the whole gesture to onTouchEvent, which
                // returns early because mTargetView is now null, so the tap never reaches any
                // item.
                if (mTargetView != null && mTargetView != view && mTargetView.getScrollX() != 0) {
                    // 收起已展开的条目，本次触摸不再传给条目
                    mTargetView.scrollTo(0, 0);
                    mTargetView = null;
                    return true;
                }
                mTargetView = view;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs(x - mDownX);
                // mTargetView is checked before getRange because getRange looks up its view
                // holder; a range of 0 leaves the gesture to the list.
                if (mTargetView != null && dx > mTouchSlop && dx > Math.abs(y - mDownY) && getRange() > 0) {
                    mDragging = true;
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mTargetView == null || !mDragging) {
            return;
        }
        int x = (int) e.getX();
        int range = getRange();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // mLastX still holds the down X on the first drag move, so that step covers all
                // movement since the down; e.g. range 200, scrollX 150 and an 80 px move left give
                // 230, which is clamped to 200.
                int scrollX = mTargetView.getScrollX() + mLastX - x;
                mTargetView.scrollTo(Math.max(0, Math.min(range, scrollX)), 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearer end: with range 200, a scrollX of 120 opens fully and 90
                // collapses to 0.
                mTargetView.scrollTo(mTargetView.getScrollX() > range / 2 ? range : 0, 0);
                mDragging = false;
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private int getRange() {
        return mCallback.getHorizontalRange(mCallback.getChildViewHolder(mTargetView));
    }

    public interface Callback {
        /**
         * 条目可滑动的距离（像素），0 表示不能滑动
         */
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        View findTargetView(float x, float y);
    }
}
