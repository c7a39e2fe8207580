/*
 * Lets the user choose a start and an end date as yyyy-MM-dd text and returns them through
 * EventBus. initData fills both fields from the "startDate" and "endDate" extras, or shows today's
 * date. Each field opens a date picker seeded from the last chosen value, or from today, and a
 * valid pick updates both the field and the stored string. Submit checks that both fields are set
 * and that the end is not before the start. It then posts event 61 with the two dates and closes.
 */
package com.jalvavik.bdsh.activity.management;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.common.date.AbsDateTimerPickerHelper;
import com.common.date.IDateTimePickerHelper;
import com.common.date.XDatePickerDialog;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.DateTimeUtils;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.utils.SystemBarTintManager;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//自定义时间选择
public class CustomActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_back;
    private TextView tv_main_title;

    private TextView tv_start_time;
    private TextView tv_end_time;
    private Button bt_submit;
    private String startTime;
    private String endTime;
    /**
     * One pattern shared by both pickers. Its output is the text later parsed back in onClick and
     * compared on submit.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式

    private IDateTimePickerHelper dateTimePickerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        bt_submit = (Button) findViewById(R.id.bt_submit);

    }

    @Override
    public void initData() {
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(R.string.Custom_Filtering));
        tv_back.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);

        // Only a non-empty extra is stored in startTime. Otherwise only the text shows today's
        // date, and startTime stays null, so the picker also opens at today.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("startDate"))) {
            startTime = getIntent().getStringExtra("startDate");
            tv_start_time.setText(startTime);
        }else{
            tv_start_time.setText(DateTimeUtils.getCurDate());
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("endDate")))
        {
            endTime = getIntent().getStringExtra("endDate");
            tv_end_time.setText(endTime);
        }else{
            tv_end_time.setText(DateTimeUtils.getCurDate());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_start_time:
                // A new helper is created on each tap. The field just holds the latest one.
                dateTimePickerHelper = new AbsDateTimerPickerHelper();

                final Calendar cal = Calendar.getInstance();
                int YEAR = cal.get(Calendar.YEAR);
                // Calendar months are 0-based, so March reads as 2 and becomes 3 here. The picker
                // call subtracts 1 again.
                int MONTH = cal.get(Calendar.MONTH) + 1;//注：月份下标从0开始，所以取值需要+1；
                int DAY_OF_MONTH = cal.get(Calendar.DATE);
                // The placeholder array has length 2, so with no stored start date the length-3
                // check below fails and today's values stay.
                String []str = new String[2];
                if (!TextUtils.isEmpty(startTime)) {
                    // A stored value such as yyyy-MM-dd splits into three parts: year, month and
                    // day. Month text "03" parses to 3.
                    str = startTime.split("-");
                }
                if (str.length==3) {
                    YEAR =  Integer.parseInt(str[0]);
                    MONTH = Integer.parseInt(str[1]);
                    DAY_OF_MONTH = Integer.parseInt(str[2]);
                }
                dateTimePickerHelper.showDatePicker(this, YEAR, MONTH-1, DAY_OF_MONTH, 0, new XDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, monthOfYear);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The picked date is formatted as yyyy-MM-dd. The month from the picker is
                        // already 0-based, matching Calendar.MONTH.
                        String starttime = format.format(new Date(cal.getTimeInMillis()));
                        String currtime = DateTimeUtils.getCurDate();
                        // The pick is kept only if both it and today's date convert to a non-empty
                        // timestamp. Otherwise a toast is shown and the old value stays.
                        if(TextUtils.isEmpty(DateTimeUtils.date3TimeStamp(starttime)) || TextUtils.isEmpty((DateTimeUtils.date3TimeStamp(currtime)))){
                            ToastUtil.showToast(mContext,"获取时间失败!");
                            return;
                        }
                        startTime = starttime;
                        tv_start_time.setText(starttime);

                    }
                });
                break;
            case R.id.tv_end_time:
                dateTimePickerHelper = new AbsDateTimerPickerHelper();
                final Calendar ca2 = Calendar.getInstance();
                int year = ca2.get(Calendar.YEAR);
                int month = ca2.get(Calendar.MONTH) + 1;//注：月份下标从0开始，所以取值需要+1；
                int day = ca2.get(Calendar.DATE);
                // Same placeholder rule as for the start date: with no stored end date, today's
                // values are used.
                String []st = new String[2];
                if(!TextUtils.isEmpty(endTime)) {
                    st = endTime.split("-");
                }
                if(st.length==3){
                    year = Integer.parseInt(st[0]);
                    month = Integer.parseInt(st[1]);
                    day = Integer.parseInt(st[2]);
                }
                // The month is shifted back to 0-based for the picker, as for the start date.
                dateTimePickerHelper.showDatePicker(this, year, month - 1, day, 0, new XDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        ca2.set(Calendar.YEAR, year);
                        ca2.set(Calendar.MONTH, monthOfYear);
                        ca2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String endtime = format.format(new Date(ca2.getTimeInMillis()));
                        String currtime = DateTimeUtils.getCurDate();
                        if(TextUtils.isEmpty(DateTimeUtils.date3TimeStamp(endtime)) || TextUtils.isEmpty((DateTimeUtils.date3TimeStamp(currtime)))){
                            ToastUtil.showToast(mContext,"获取时间失败!");
                            return;
                        }
                        endTime = endtime;
                        tv_end_time.setText(endtime);
                    }
                });
                break;
            case R.id.bt_submit:
                // The end field is checked before the start field, so when both are empty only the
                // end-date prompt shows.
                if (TextUtils.isEmpty(tv_end_time.getText().toString())) {
                    ToastUtil.showToast(mContext, "请选择结束时间");
                } else if (TextUtils.isEmpty(tv_start_time.getText().toString())) {
                    ToastUtil.showToast(mContext, "请选择开始时间");
                } else if (Long.parseLong(DateTimeUtils.date3TimeStamp(tv_end_time.getText() + "")) < Long.parseLong(DateTimeUtils.date3TimeStamp(tv_start_time.getText() + ""))) {
                    ToastUtil.showToast(mContext, "对不起，您选的结束时间不能小于开始时间");
                } else {
                    // Event key 61 carries the start text, then the end text, to whichever
                    // subscriber handles that key.
                    EventBus.getDefault().post(new CommonEvent(61,tv_start_time.getText() + "",tv_end_time.getText()+""));
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }
}
