/*
 * Edits the shop's business hours as a list of "HH:mm-HH:mm" strings. initData clears the list,
 * binds the adapter and loads the shop info, whose comma-separated work time fills the list. Row
 * taps and the add button run two chained time pickers that replace or append a slot, and the
 * adapter's delete callback removes one. save joins the list with commas and sends it back, and
 * every change to the list is followed by notifyDataSetChanged.
 */
package com.jalvavik.bdsh.activity.management;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.eltalin.paiyidashop.R;
import com.google.gson.Gson;
import com.jalvavik.bdsh.adapter.WortTimeAdapter;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.bean.CommonRequestResultBean;
import com.jalvavik.bdsh.bean.ShopDecorationBean;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.jalvavik.shop.utils.SystemBarTintManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 营业时间：店铺的营业时间段（如 08:00-12:00），点选修改起止时间，侧滑删除，保存到店铺信息
 */
public class BusinessActivity extends BaseActivity implements View.OnClickListener, WortTimeAdapter.WorkTimeListener {
    /**
     * Static, so its contents outlive this screen; initData clears it so a reopened screen does
     * not show the previous slots before the server answers.
     */
    public static List<String> timelist = new ArrayList<String>();

    private TextView tv_back;
    private TextView tv_main_title;
    private TextView tv_add;
    private TextView tv_save;
    private RecyclerView recyclerview;
    private RecyclerView.Adapter adapter;
    private String shopId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = findViewById(R.id.tv_back);
        tv_main_title = findViewById(R.id.tv_main_title);
        tv_add = findViewById(R.id.tv_add);
        tv_save = findViewById(R.id.tv_save);
        recyclerview = findViewById(R.id.recyclerview);
        tv_back.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        tv_main_title.setText(getResources().getString(R.string.Business_hours));
        shopId = SharePreferenceMethodUtils.getShareShopID();
        getTimeList().clear();
        adapter = createAdapter();
        recyclerview.setAdapter(adapter);
        // Asynchronous: the list stays empty until the response arrives, and stays empty if the
        // shop has no work time.
        getShopInfo();
    }

    /**
     * 适配器读取的静态时间段列表
     */
    protected List<String> getTimeList() {
        return timelist;
    }

    /**
     * Protected like getTimeList so a subclass can swap them; this activity is passed as the
     * adapter's listener, so del and onSelected answer its callbacks.
     */
    protected RecyclerView.Adapter createAdapter() {
        return new WortTimeAdapter(this, this);
    }

    private void getShopInfo() {
        ApiManagementActions.getShopInfo(shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ShopDecorationBean bean = new Gson().fromJson(responseInfo.result, ShopDecorationBean.class);
                // Only status 1 with a non-empty work time replaces the list; e.g.
                // "08:00-12:00,14:00-18:00" becomes two slots.
                if (bean != null && bean.getStatus() == 1 && bean.getInfo() != null
                        && !TextUtils.isEmpty(bean.getInfo().getWorkTime())) {
                    getTimeList().clear();
                    // Arrays.asList gives a fixed-size list, but addAll copies it into the
                    // ArrayList, so later add and remove still work.
                    getTimeList().addAll(Arrays.asList(bean.getInfo().getWorkTime().split(",")));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure the list keeps whatever it already held.
                ToastUtil.showToast(BusinessActivity.this, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    @Override
    public void del(int postion, List<String> list) {
        // The position comes from the adapter and must be valid for the list it hands over.
        list.remove(postion);
        // 收起侧滑过的条目，复用时不再显示删除
        for (int i = 0; i < recyclerview.getChildCount(); i++) {
            recyclerview.getChildAt(i).scrollTo(0, 0);
        }
        // A full refresh, so every following row rebinds with its shifted position.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelected(int postion, List<String> list) {
        pickTime(postion);
    }

    /**
     * 依次选开始、结束时间；position 等于列表长度时新增一个时间段
     */
    private void pickTime(final int position) {
        final List<String> list = getTimeList();
        // A position past the end uses the 09:00-21:00 default; e.g. tapping add with 3 slots
        // calls pickTime(3), so the pickers open at 09:00 and then 21:00.
        String slot = position < list.size() ? list.get(position) : "09:00-21:00";
        // A slot without "-" gives one part, so the end picker falls back to 00:00 through
        // parseTime("").
        final String[] times = slot.split("-");
        int[] start = parseTime(times[0]);
        // The end picker opens only after a start time is set; cancelling either dialog leaves the
        // list unchanged.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                final String startTime = formatTime(hourOfDay, minute);
                int[] end = parseTime(times.length > 1 ? times[1] : "");
                new TimePickerDialog(BusinessActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String newSlot = startTime + "-" + formatTime(hourOfDay, minute);
                        // Checked again when the end time is confirmed: a position at or beyond
                        // the current size appends, otherwise that slot is overwritten.
                        if (position < list.size()) {
                            list.set(position, newSlot);
                        } else {
                            list.add(newSlot);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, end[0], end[1], true).show();
            }
        }, start[0], start[1], true).show();
    }

    /**
     * Splits "HH:mm" into {hour, minute}; e.g. " 08:30" gives {8, 30}. A missing minute part or a
     * non-number throws a RuntimeException and yields {0, 0}.
     */
    private int[] parseTime(String time) {
        String[] parts = time.trim().split(":");
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        } catch (RuntimeException e) {
            return new int[]{0, 0};
        }
    }

    private String formatTime(int hour, int minute) {
        // Locale.US keeps ASCII digits on any device locale; e.g. (9, 5) gives "09:05".
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    private void save() {
        sysCommon.showProgressDialog(this);
        // The comma-joined text matches what getShopInfo splits; an empty list sends an empty
        // string.
        ApiManagementActions.modifyShopWorkTime(shopId, TextUtils.join(",", getTimeList()), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                CommonRequestResultBean result = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Only status 1 closes the screen; any other status shows the server error if
                // there is one, and otherwise shows nothing.
                if (result != null && result.getStatus() != null && result.getStatus() == 1) {
                    ToastUtil.showToast(BusinessActivity.this, getResources().getString(R.string.Saved_successfully));
                    finish();
                } else if (result != null && ValidateUtil.isNotNull(result.getError())) {
                    ToastUtil.showToast(BusinessActivity.this, result.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(BusinessActivity.this, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_add:
                // Passing the current size makes pickTime append a slot.
                pickTime(getTimeList().size());
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }
}
