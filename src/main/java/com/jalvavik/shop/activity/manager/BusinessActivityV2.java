/*
 * Business hours screen that reuses BusinessActivity and only swaps in its own time list and
 * adapter through two overridden hooks.
 */
package com.jalvavik.shop.activity.manager;

import android.support.v7.widget.RecyclerView;

import com.jalvavik.bdsh.activity.management.BusinessActivity;
import com.jalvavik.bdsh.adapter.WorkTimeAdapterV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业时间（新版）：与 BusinessActivity 相同，时间段放在本类的静态 timelist，由 WorkTimeAdapterV2 显示
 */
public class BusinessActivityV2 extends BusinessActivity implements WorkTimeAdapterV2.WorkTimeListener {
    /**
     * Static, so the entries outlive this screen and every instance shares them until the process
     * ends or some code clears the list.
     */
    public static List<String> timelist = new ArrayList<String>();

    @Override
    protected List<String> getTimeList() {
        return timelist;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Passes this activity twice: as the context and as the WorkTimeListener the adapter
        // reports to.
        return new WorkTimeAdapterV2(this, this);
    }
}
