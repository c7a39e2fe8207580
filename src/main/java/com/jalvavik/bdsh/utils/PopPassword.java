/*
 * Shows a dialog for entering a redemption code and submits it. popSOS builds a new dialog on each
 * call. Either button dismisses it, and the confirm button passes the trimmed code to sure. sure
 * sends the code, then shows the reply's error text or, on status 1, posts FINISH_ORDER on the
 * default EventBus and opens the returned group order.
 */
package com.jalvavik.bdsh.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.common.sys.sysCommon;
import com.eltalin.paiyidashop.R;
import com.google.gson.Gson;
import com.jalvavik.bdsh.api.ApiNewOrderActions;
import com.jalvavik.bdsh.bean.OrderDetailBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.shop.utils.OrderUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 输码核销弹窗：输入券码后提交核销，成功后通知(事件 20)并打开该订单，失败显示后台的提示
 * type 为核销的业务，"group" 为团购订单
 */
public class PopPassword implements View.OnClickListener {
    private Activity activity;
    private String type;
    private Dialog dialog;
    /**
     * Set by popSOS, so onClick can only run after popSOS has shown the dialog.
     */
    private EditText et_code;

    public PopPassword(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    public void popSOS() {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.pop_password);
        dialog.setTitle(R.string.group_code_title);
        et_code = (EditText) dialog.findViewById(R.id.et_code);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.tv_sure).setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dismisses for both buttons before anything else, so after a failed submit the dialog has
        // to be opened again.
        dialog.dismiss();
        if (v.getId() == R.id.tv_sure) {
            // An empty code is sent as an empty string; no check is made here.
            sure(et_code.getText().toString().trim());
        }
    }

    private void sure(String code) {
        // The progress dialog is hidden in both callbacks, so it never stays up after the reply.
        sysCommon.showProgressDialog(activity);
        ApiNewOrderActions.getGroupOrderSure(code, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                OrderDetailBean bean = new Gson().fromJson(responseInfo.result, OrderDetailBean.class);
                if (1 == bean.getStatus()) {
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    ToastUtil.showToast(activity, activity.getString(R.string.Pickup_successful));
                    // Without info in the reply, the redemption still counts as done but no order
                    // page opens.
                    if (bean.getInfo() != null) {
                        OrderUtils.gotoGroupOrder(activity, bean.getInfo().getOrderNo());
                    }
                } else {
                    ToastUtil.showToast(activity, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(activity, activity.getString(R.string.Network_connection_error));
            }
        });
    }
}
