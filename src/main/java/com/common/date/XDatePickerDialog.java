/*
 * A DatePickerDialog subclass whose constructor passes the listener and the date straight to the
 * platform dialog; all behavior is DatePickerDialog's.
 */
package com.common.date;

import android.content.Context;
import android.app.DatePickerDialog;

/**
 * 日期选择框，选定后回调 OnDateSetListener(月份从 0 开始)
 */
public class XDatePickerDialog extends DatePickerDialog {

    public XDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
    }
}
