/*
 * An order detail screen that adds its own button rules and actions to OrderDetailBaseActivity.
 * setView decides which action button and refund buttons appear for the current status, shipped
 * runs the action shown on tv_do, and the refund buttons call the refund APIs. Every request uses
 * a callback from reload, which on success posts a FINISH_ORDER event and fetches the order again
 * with getOrderDetail.
 */
package com.jalvavik.bdsh.activity.NewOrder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.eltalin.paiyidashop.R;
import com.google.gson.Gson;
import com.jalvavik.bdsh.api.ApiNewOrderActions;
import com.jalvavik.bdsh.bean.CommonRequestResultBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.bdsh.views.CustomRefusePop;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 新订单通知打开的订单详情页：使用基类的详情、打印和地图选择，
 * 并按订单状态接单、确认取货、发货，处理退款申请（与 OrderDetailActivityV2 相同）
 */
public class OrderDetailActivity extends OrderDetailBaseActivity {

    @Override
    protected void initOtherView() {
        // Also makes the address row send its clicks to this activity.
        tv_main_right.setVisibility(View.VISIBLE);
        ll_address.setOnClickListener(this);
    }

    /**
     * 判断按钮的显隐：2 接单，5 自取订单启用自取核销时确认取货，8 发货；申请退款时同意/拒绝
     */
    @Override
    protected void setView(int status, final int isRefundApply) {
        // The bar appears for status 2, 5 or 8, or for a pending refund request; inside it, tv_do
        // and the refund pair are toggled separately.
        if (8 == status || 1 == isRefundApply || 2 == status || 5 == status) {
            ll_sure.setVisibility(View.VISIBLE);
            // Status 5 shows confirm pickup only for a self pickup order when the stored setting
            // is the string 1; otherwise tv_do is hidden while the bar stays visible.
            boolean pickup = 5 == status && 1 == isZiQu
                    && "1".equals(SharePreferenceMethodUtils.getHasZiQuVerification());
            tv_do.setVisibility(2 == status || 8 == status || pickup ? View.VISIBLE : View.GONE);
            // The text is set even while tv_do is hidden; any status other than 2 or 8 gets the
            // pickup text, for example a status 3 order that only has a refund request.
            tv_do.setText(2 == status ? R.string.Confirm_order
                    : 8 == status ? R.string.Confirm_delivery : R.string.Confirmed_pickup);
            int refund = 1 == isRefundApply ? View.VISIBLE : View.GONE;
            tv_refund_refuse.setVisibility(refund);
            tv_refund_agree.setVisibility(refund);
        } else {
            ll_sure.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        // Refusing first asks for a reason in CustomRefusePop; the request is sent only when its
        // confirm listener supplies one.
        tv_refund_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomRefusePop customRefusePop = new CustomRefusePop(OrderDetailActivity.this);
                customRefusePop.show(getResources().getString(R.string.Whether_refund),
                        getResources().getString(R.string.reason_rejection));
                customRefusePop.setOnPopConfirmListener(new CustomRefusePop.OnConfirmClickListener() {
                    @Override
                    public void onClick(String reason) {
                        ApiNewOrderActions.refundRefuse(orderNo, reason, reload(R.string.Refund_rejected));
                    }
                });
            }
        });
        tv_refund_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing sends the request at once, with no confirmation step.
                ApiNewOrderActions.refundAgree(orderNo, reload(R.string.Refunded));
            }
        });
    }

    /**
     * 点击按钮栏：执行 tv_do 显示的操作（接单、确认取货或发货）
     */
    @Override
    protected void shipped(String order) {
        // A click does nothing when setView has hidden tv_do, for example status 5 without the
        // pickup setting.
        if (tv_do.getVisibility() != View.VISIBLE) {
            return;
        }
        // The request is chosen from the current status, matching the text setView gave to tv_do.
        if (status == 2) {
            ApiNewOrderActions.getOrderShopSure(order, reload(R.string.Order_successful));
        } else if (status == 5) {
            ApiNewOrderActions.finishOrder(order, reload(R.string.Confirm_successful));
        } else if (status == 8) {
            ApiNewOrderActions.shipped(order, reload(R.string.Shipped_successfully));
        }
    }

    /**
     * 操作成功时提示、通知订单列表刷新并重新加载本订单，否则提示服务器的错误
     */
    private RequestCallBack<String> reload(final int success) {
        // Builds a new callback for each request; success is the string resource shown when the
        // server replies with status 1.
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Any status other than 1 shows the error text from the reply and leaves the
                // screen unchanged.
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(mContext, getResources().getString(success));
                    // FINISH_ORDER is posted so screens listening on EventBus can refresh, and
                    // then this order is fetched again.
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.FINISH_ORDER));
                    getOrderDetail();
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        };
    }

    /**
     * 调用手机上安装的地图打开该位置
     */
    @Override
    protected void setLocation(double latEndD, double lngEndD) {
        try {
            // The geo URI, latitude first and then longitude, lets any installed map app handle
            // it; if there is none, the catch shows a prompt to install one.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latEndD + "," + lngEndD)));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.Please_install_Gaode_map_first));
        }
    }
}
