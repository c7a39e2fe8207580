/*
 * Implements IDateTimePickerHelper by opening an XDatePickerDialog at the given date and applying
 * minDate only when it is above 0.
 */
package com.common.date;

import android.app.Activity;

/**
 * 用 XDatePickerDialog 选日期
 */
public class AbsDateTimerPickerHelper implements IDateTimePickerHelper {

    @Override
    public void showDatePicker(Activity activity, int year, int monthOfYear, int dayOfMonth, long minDate,
                               XDatePickerDialog.OnDateSetListener listener) {
        XDatePickerDialog dialog = new XDatePickerDialog(activity, listener, year, monthOfYear, dayOfMonth);
        // 0 or a negative value leaves all earlier dates selectable.
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        dialog.show();
    }
}
