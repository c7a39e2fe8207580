/*
 * Shows a centered popup that asks for a reason and hands the trimmed text to an optional
 * listener. show builds a fresh popup each time. The listener can be set before or after show,
 * since onClick reads it only at click time.
 */
package com.jalvavik.bdsh.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;

/**
 * 拒绝弹窗：标题、原因输入框，确定时把输入的原因交给监听
 */
public class CustomRefusePop implements View.OnClickListener {
    private Activity activity;
    private PopupWindow popupWindow;
    private EditText et_reason;
    private OnConfirmClickListener listener;

    public interface OnConfirmClickListener {
        void onClick(String reason);
    }

    public CustomRefusePop(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String hint) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_custom_refuse, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        et_reason = (EditText) view.findViewById(R.id.et_reason);
        et_reason.setHint(hint);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // The focusable flag lets the EditText take keyboard input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set so the popup can be dismissed by touching outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void setOnPopConfirmListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the popup; only confirm reports the reason, which may be empty.
        popupWindow.dismiss();
        if (v.getId() == R.id.tv_confirm && listener != null) {
            listener.onClick(et_reason.getText().toString().trim());
        }
    }
}
