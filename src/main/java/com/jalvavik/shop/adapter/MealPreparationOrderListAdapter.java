/*
 * Binds each order from a shared list into a recycled row of a meal-preparation list. It picks
 * badges, status text, a delivery-mode label and the address block's visibility from numeric
 * order-status codes and flags. getView inflates a row only when none is offered for reuse and
 * caches its child views in a ViewHolder kept as the row's tag; later calls overwrite the data on
 * that row. The constructor keeps the caller's list itself, not a copy, so count and items follow
 * what the caller later puts in it. A tap on the grab area passes the row's order number and
 * position to the GrabOnClick given at construction.
 */
package com.jalvavik.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.bean.ProcesseListBean;
import com.jalvavik.bdsh.utils.DateTimeUtils;
import com.jalvavik.bdsh.utils.DoubleUtil;
import com.jalvavik.bdsh.utils.SysSettingUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class MealPreparationOrderListAdapter extends BaseAdapter {
    private Context context;
    private List<ProcesseListBean.DataBean> list;
    private LayoutInflater inflater;
    private GrabOnClick grabOnClick;
    private Activity mActivity;
    private int lv = 0;
    /**
     * Receives a tap on a row's grab area, with that row's order number and its adapter position.
     */
    public interface GrabOnClick {
        void onClick(String orderNumber, int position);
    }


    private ArrayList<String> urls;

    /**
     * The inflater comes from the given context, and the list is stored by reference. grabOnClick
     * must not be null, because the click listener calls it directly.
     */
    public MealPreparationOrderListAdapter(Context context, List<ProcesseListBean.DataBean> list , GrabOnClick grabOnClick) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
        this.grabOnClick=grabOnClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the item layout's root layout_* attributes are
            // ignored, and the row takes the ListView's default layout params.
            convertView = inflater.inflate(R.layout.item_refund_order_list_v2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ProcesseListBean.DataBean dataBean = list.get(position);
        // Rows are recycled, so the refund badge is hidden and the address block shown before any
        // branch runs; otherwise a reused row would keep the previous order's badge.
        viewHolder.iv_kdd_back_order.setVisibility(View.GONE);
        viewHolder.ll_adress.setVisibility(View.VISIBLE);
        // Refund badges are considered only when the status is none of 1, 71, 82, 83, 41, 4, 6 or
        // 3. For example, status 81 passes this check, while status 4 skips both badge branches.
        if (1 != dataBean.getOrderStatus() && 71 !=dataBean.getOrderStatus() && 82 != dataBean.getOrderStatus()&& 83 != dataBean.getOrderStatus()&& 41 != dataBean.getOrderStatus()&& 4 != dataBean.getOrderStatus()&& 6 != dataBean.getOrderStatus()&& 3 != dataBean.getOrderStatus()) {
            if (dataBean.getIsRefundApply() != null && dataBean.getIsRefundApply() == 1 ) {
                viewHolder.iv_kdd_back_order.setVisibility(View.VISIBLE);
                viewHolder.iv_kdd_back_order.setBackgroundResource(R.color.orders_badge_refund);
                viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.Request_refund));
                viewHolder.ll_adress.setVisibility(View.INVISIBLE);

            }

            // && binds tighter than ||, so this reads as (part-cancel flag is 1) or (status is
            // 81). It runs after the full-refund branch. If both flags are 1, the partial-refund
            // drawable replaces the colour background set just above.
            if (dataBean.getIsPartCancelApply() != null && dataBean.getIsPartCancelApply() == 1 || 81 == dataBean.getOrderStatus()) {
                viewHolder.iv_kdd_back_order.setVisibility(View.VISIBLE);
                viewHolder.iv_kdd_back_order.setBackgroundResource(R.drawable.icon_bufen_tuikuan);
                viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.Request_refund));
                viewHolder.ll_adress.setVisibility(View.INVISIBLE);
            }
        }
        // Both null and 0 hide the day number. getPreDayNo is unboxed for the comparison only
        // after the null check has passed.
        if (dataBean.getPreDayNo() != null && dataBean.getPreDayNo() != 0) {
            viewHolder.tv_position.setVisibility(View.VISIBLE);
            viewHolder.tv_position.setText(dataBean.getPreDayNo()+"");
        }else {
            viewHolder.tv_position.setVisibility(View.GONE);

        }

        viewHolder.tv_order_time.setText(DateTimeUtils.timeStamp2Date(dataBean.getCreateTime()));

        viewHolder.tv_order_number.setText(dataBean.getOrderNo());
        viewHolder.tv_address.setText(dataBean.getAddress());
        // The amount is the stored currency unit followed by shopMoney rounded to two places.
        // getShopMoney must be non-null, because doubleValue is called on it.
        viewHolder.tv_order_amount.setText( SharePreferenceMethodUtils.getCurrencyUnit()+ DoubleUtil.round(dataBean.getShopMoney().doubleValue(), 2));
        viewHolder.tv_phone.setText(dataBean.getTelephone());
        viewHolder.tv_buyer.setText(dataBean.getBuyer());
        // Values below 1 are scaled by 1000 and labelled in metres; everything else goes to the km
        // branch, where null leaves the distance empty.
        if(dataBean.getLength()!=null&&dataBean.getLength()<1){//距离小于1km时显示m，否则显示km
                viewHolder.tv_distance.setText(dataBean.getLength()*1000 + "m");
            }else{
                viewHolder.tv_distance.setText(dataBean.getLength() == null ? "" : dataBean.getLength() + "km");
            }
        // The status name is matched by substring against the localized resource string, so the
        // match depends on the device language. getOrderStatusName must not be null.
        if (dataBean.getOrderStatusName().contains(context.getResources().getString(R.string.Delivery_or_arrival))) {
            // For an order waiting to ship, self-pickup (isZiQu 1) shows the waiting-for-customer
            // text; every other value, including null, shows waiting-for-delivery.
            if (dataBean.getIsZiQu() != null && 1 == dataBean.getIsZiQu()) {
                viewHolder.tv_order_status.setText(context.getResources().getString(R.string.Waiting_customers_shop));
            } else {
                viewHolder.tv_order_status.setText(context.getResources().getString(R.string.Waiting_for_delivery));
            }

        } else {
            viewHolder.tv_order_status.setText(dataBean.getOrderStatusName());
            // The raw status name is set first. Any name containing the localized cancelled text
            // then has it replaced by the order-cancelled string.
            if (dataBean.getOrderStatusName().contains(context.getResources().getString(R.string.Cancelled))) {
                viewHolder.tv_order_status.setText(context.getResources().getString(R.string.Order_cancelled));
            }
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either case hides the note row.
        if (!TextUtils.isEmpty(dataBean.getNote())) {
            viewHolder.tv_note.setVisibility(View.VISIBLE);
            viewHolder.tv_note.setText(context.getResources().getString(R.string.Remark) + dataBean.getNote());
        } else {
            viewHolder.tv_note.setVisibility(View.GONE);
        }
        viewHolder.tv_pei_name.setText(dataBean.getPostmanName());
        viewHolder.ll_listview = convertView.findViewById(R.id.ll_listview);
        // A pickup time of 0 means immediate delivery. Any other value is formatted as a date.
        if(0==dataBean.getZiQuTime()){
            viewHolder.tv_ServiceTime.setText(context.getResources().getString(R.string.Deliver_immediately));

        }else{
            viewHolder.tv_ServiceTime.setText(DateTimeUtils.timeStamp2Date(dataBean.getZiQuTime()));
        }
        // When a refund or partial cancel has state 2, or the status is 83, 4, 6 or 82, only the
        // address block is hidden. tv_order_sts is not set here, so it keeps whatever text it
        // already has.
        if (dataBean.getIsRefundApply() != null && 2 == dataBean.getIsRefundApply() || dataBean.getIsPartCancelApply() != null && 2 == dataBean.getIsPartCancelApply() ||
                83 == dataBean.getOrderStatus() || 4 == dataBean.getOrderStatus() || 6 == dataBean.getOrderStatus()
                || 82 == dataBean.getOrderStatus()) {
            viewHolder.ll_adress.setVisibility(View.INVISIBLE);
        } else {
            // getPayType must be non-null, because equals is called on it. Only the exact value
            // "arrive" selects the cash-on-delivery label.
            if (dataBean.getPayType().equals("arrive")) {//货到付款显示
                viewHolder.tv_order_sts.setText(R.string.HuoDao_FuKuan);
            } else {//在线支付显示
                // 1 - isZiQu == 0 is just an equality test against 1. Self-pickup hides the
                // address block, while isZiQu 3 shows it with the direct-mail label.
                if (dataBean.getIsZiQu() != null && 1 - dataBean.getIsZiQu() == 0) {
                    viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.invite));
                    viewHolder.ll_adress.setVisibility(View.INVISIBLE);
                } else if (dataBean.getIsZiQu() != null && 3 - dataBean.getIsZiQu() == 0) {
                    viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.Direct_mail));
                    viewHolder.ll_adress.setVisibility(View.VISIBLE);
                } else {
                    // A shopSelfPost value other than 0 or 1 leaves the label unchanged, but the
                    // address block is still made visible.
                    if (dataBean.getShopSelfPost() == 0) {
                        viewHolder.tv_order_sts.setText(R.string.Platform_distribution);
                    } else if (1 == dataBean.getShopSelfPost()) {
                        viewHolder.tv_order_sts.setText(R.string.Merchant_shipping);
                    }

                    viewHolder.ll_adress.setVisibility(View.VISIBLE);
                }

            }
        }

        // When isOverVersion returns true for this version string, the booking badge follows the
        // isAppointment flag alone. Otherwise it is derived from the gap between pickup and
        // creation times.
        if (SysSettingUtils.isOverVersion(context, "4.5.88")) {
            Integer isAppointment = dataBean.getIsAppointment();
            if (isAppointment != null  && 1 - isAppointment == 0) {

                viewHolder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
                viewHolder.iv_kdd_yu_order.setImageResource(R.drawable.icon_yuding);
            } else {
                viewHolder.iv_kdd_yu_order.setVisibility(View.GONE);
            }

        }else {
            // The overtime is in minutes. A null or non-positive value hides the booking badge.
            if (dataBean.getAgentPostmanOverTime() != null && dataBean.getAgentPostmanOverTime() > 0) {
                int Minite_1 = 1000 * 60;
                // The product is an int, so only overtimes up to 35,791 minutes stay within range.
                int Minute = dataBean.getAgentPostmanOverTime() * Minite_1;
                // A pickup time with up to 10 digits is read as seconds and scaled by 1000;
                // otherwise it is taken as milliseconds. With an overtime of 10 minutes (600,000
                // ms), the badge shows when pickup minus creation exceeds 780,000 ms, that is 13
                // minutes.
                if (String.valueOf(dataBean.getZiQuTime()).length() <= 10) {
                    //秒
                    if ((dataBean.getZiQuTime() * 1000 - dataBean.getCreateTime() - Minute) > 3 * Minite_1) {
                        viewHolder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
                        viewHolder.iv_kdd_yu_order.setImageResource(R.drawable.icon_yuding);
                    } else {
                        viewHolder.iv_kdd_yu_order.setVisibility(View.GONE);
                    }
                } else {
                    //毫秒
                    if ((dataBean.getZiQuTime() - dataBean.getCreateTime() - Minute) > 3 * Minite_1) {
                        viewHolder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
                        viewHolder.iv_kdd_yu_order.setImageResource(R.drawable.icon_yuding);
                    } else {
                        viewHolder.iv_kdd_yu_order.setVisibility(View.GONE);
                    }
                }

            } else {
                viewHolder.iv_kdd_yu_order.setVisibility(View.GONE);
            }

        }
        // Only an urgent flag of exactly 1 shows the urgent tag.
        if (1 == dataBean.getIsUrgent()) {
            viewHolder.tv_jiaji.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_jiaji.setVisibility(View.GONE);
        }
                // Every row gets the same ready-complete action, with the grab area shown and the
                // ship area hidden, whatever the order's status.
                viewHolder.tv_grab.setText(context.getResources().getString(R.string.Ready_complete));

        viewHolder.ll_grab.setVisibility(View.VISIBLE);
        viewHolder.ll_fahuo.setVisibility(View.GONE);

        // A new listener is attached on each bind, so a recycled row reports its current position.
        // The order number is read from the list when the tap happens, not when the row is bound.
        viewHolder.ll_grab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabOnClick.onClick(list.get(position).getOrderNo(),position);
            }
        });
        return convertView;
    }


    /**
     * Holds the child views found once per inflated row, so later binds avoid repeated
     * findViewById calls. Some field names differ from their ids: tv_order_number maps to
     * tv_OrderNumber, tv_order_amount to tv_money, and ll_adress to ll_address.
     */
    class ViewHolder {

         TextView tv_position;
        TextView tv_grab;  //待发货或待接单文字
        TextView tv_order_time;  //订单生成时间
        TextView tv_verification_code;
        TextView tv_order_number;  //订单号
        TextView tv_address;  //地址
        TextView tv_order_amount; //订单金额
        TextView tv_phone;  //电话
        TextView tv_buyer;  //购买人
        TextView tv_delivery_time;  //最晚配送时间
        TextView tv_order_status;   //出单状态
        TextView tv_not_order;       //不出单标识
        TextView tv_ok_order;       //正常出单标识
        TextView tv_pei_name;       //配送人标识
        TextView tv_ServiceTime;
        ImageView iv_show; //是否展开
        ImageView iv_kdd_yu_order;  //预订单
        ImageView iv_kdd_back_order;  //退款订单
        ListView lv_listview;  //商品列表
        TextView tv_order_sts;   //订单状态
        TextView tv_order_isRefundApply;   //退款标识
        TextView tv_jiaji;  //加急标识;
        TextView tv_distance;//距离
        LinearLayout ll_adress;//配送或自提
        LinearLayout ll_grab;//待出单或已出单
        LinearLayout ll_fahuo;//发货
        TextView tv_fahuo;//发货
        LinearLayout ll_listview;
        TextView tv_note;//备注

        /**
         * Every lookup assumes the item_refund_order_list_v2 layout. An id absent from that layout
         * leaves its field null.
         */
        public ViewHolder(View convertView) {

            tv_position = (TextView) convertView.findViewById(R.id.tv_position);
            tv_grab = (TextView) convertView.findViewById(R.id.tv_grab);
            tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
            tv_verification_code = (TextView) convertView.findViewById(R.id.tv_verification_code);
            tv_order_number = (TextView) convertView.findViewById(R.id.tv_OrderNumber);
            tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            tv_order_amount = (TextView) convertView.findViewById(R.id.tv_money);
            tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            tv_buyer = (TextView) convertView.findViewById(R.id.tv_buyer);
            tv_delivery_time = (TextView) convertView.findViewById(R.id.tv_delivery_time);
            tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            tv_not_order = (TextView) convertView.findViewById(R.id.tv_not_order);
            tv_ok_order = (TextView) convertView.findViewById(R.id.tv_ok_order);
            tv_pei_name = (TextView) convertView.findViewById(R.id.tv_pei_name);
            tv_ServiceTime = (TextView) convertView.findViewById(R.id.tv_ServiceTime);
            iv_show = (ImageView) convertView.findViewById(R.id.iv_show);
            iv_kdd_yu_order = (ImageView) convertView.findViewById(R.id.iv_kdd_yu_order);
            iv_kdd_back_order = (ImageView) convertView.findViewById(R.id.iv_kdd_back_order);
            lv_listview = (ListView) convertView.findViewById(R.id.lv_listview);
            tv_order_sts = (TextView) convertView.findViewById(R.id.tv_order_sts);
            tv_order_isRefundApply = (TextView) convertView.findViewById(R.id.tv_order_isRefundApply);
            tv_jiaji = (TextView) convertView.findViewById(R.id.tv_jiaji);
            tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            ll_adress = (LinearLayout) convertView.findViewById(R.id.ll_address);
            ll_grab = (LinearLayout) convertView.findViewById(R.id.ll_grab);
            ll_fahuo = (LinearLayout) convertView.findViewById(R.id.ll_fahuo);
            tv_fahuo=(TextView)convertView.findViewById(R.id.tv_fahuo);
            tv_note = (TextView)convertView.findViewById(R.id.tv_note);

        }
    }


}
