package com.common.date;

import android.app.Activity;

/**
 * 日期选择
 */
public interface IDateTimePickerHelper {

    /**
     * 弹出日期选择框，monthOfYear 从 0 开始；minDate 为可选的最早日期(毫秒)，0 为不限
     */
    void showDatePicker(Activity activity, int year, int monthOfYear, int dayOfMonth, long minDate,
                        XDatePickerDialog.OnDateSetListener listener);
}
