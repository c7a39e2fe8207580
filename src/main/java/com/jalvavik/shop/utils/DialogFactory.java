/*
 * Builds and shows an AlertDialog holding one text field, returns it already shown, and passes the
 * field's text to the callback when OK is pressed.
 */
package com.jalvavik.shop.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

/**
 * 常用对话框
 */
public class DialogFactory {

    /**
     * 输入框对话框的按钮回调
     */
    public interface EditTextDialogCallBack {
        void onCancleClick(Dialog dialog);

        void onOkClick(Dialog dialog, String msg);
    }

    /**
     * 带一个输入框的对话框，inputType 为 "password" 时输入内容不可见
     */
    public static Dialog showEditTextDialog(Context context, String title, String hint, String cancelText,
                                            String okText, String inputType, final EditTextDialogCallBack callBack) {
        final EditText et_content = new EditText(context);
        et_content.setHint(hint);
        // The constant comes first, so a null inputType simply counts as not a password; any other
        // value keeps the default text input.
        if ("password".equals(inputType)) {
            et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Built before the buttons are added, so the listeners can hand this same dialog object to
        // the callback.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(et_content)
                .create();
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // callBack is used without a null check, so callers must pass one; AlertDialog
                // closes itself after either button is pressed.
                callBack.onCancleClick(dialog);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The text is passed as typed, untrimmed, and may be empty.
                callBack.onOkClick(dialog, et_content.getText().toString());
            }
        });
        dialog.show();
        return dialog;
    }
}
