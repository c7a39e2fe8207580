/*
 * Binds a list of order beans to recycled rows of a ListView, one row per bean. getView reuses a
 * ViewHolder kept in each row's tag, then fills the row from the bean at that position. It picks
 * badges, labels and button visibility from the status codes, the refund and part-cancel flags,
 * the pickup type and a stored self-post preference. The list is kept by reference, so count and
 * rows follow the caller's list. Tapping either action area sends the order number and position to
 * the GrabOnClick passed in at construction.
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
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundOrderListAdapterV2 extends BaseAdapter {
    private int lv = 0;
    /**
     * Stored as the caller's own list object, not a copy; getCount and getView read it directly,
     * so edits the caller makes appear on the next bind.
     */
    private List<ProcesseListBean.DataBean> list;

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<String> urls;
    private Activity mActivity;
    private GrabOnClick grabOnClick;

    /**
     * The inflater is built once from the context. grabOnClick is called without a null check from
     * both click listeners, so it must be non-null if those areas can be tapped.
     */
    public RefundOrderListAdapterV2(Context context, List<ProcesseListBean.DataBean> list, GrabOnClick grabOnClick) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.grabOnClick = grabOnClick;
    }

    @Override
    public int getCount() {
        // The size sets the range of positions 0 to size-1 that getView and getItem receive.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new row is inflated with no parent and its holder cached in the
        // tag, while a reused row keeps whatever its last bind set. Every widget changed below
        // must therefore be set on each path, or an earlier order's state shows through.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_refund_order_list_v2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ProcesseListBean.DataBean dataBean = list.get(position);
        // Badge hidden and address shown first, so a recycled row starts from this default before
        // the refund checks below override it.
        viewHolder.iv_kdd_back_order.setVisibility(View.GONE);
        viewHolder.ll_adress.setVisibility(View.VISIBLE);
        // Refund badges are considered only when the status is outside these eight codes. For
        // example, status 5 with isRefundApply 1 shows the colour badge and hides the address,
        // while status 4 skips this block and is handled by the refunded check further down.
        if (1 != dataBean.getOrderStatus() && 71 != dataBean.getOrderStatus()
                && 82 != dataBean.getOrderStatus() && 83 != dataBean.getOrderStatus() && 41 != dataBean.getOrderStatus()
                && 4 != dataBean.getOrderStatus() && 6 != dataBean.getOrderStatus() && 3 != dataBean.getOrderStatus()) {
            if ((dataBean.getIsRefundApply() != null && dataBean.getIsRefundApply().intValue() == 1 /*1正在申请退款，2已经退款*/)) {
                viewHolder.iv_kdd_back_order.setVisibility(View.VISIBLE);
                viewHolder.iv_kdd_back_order.setBackgroundResource(R.color.orders_badge_refund);
                viewHolder.tv_order_sts.setText("申请退款");
                viewHolder.ll_adress.setVisibility(View.INVISIBLE);
            }
            // && binds tighter than ||, so status 81 shows this badge even when the part-cancel
            // flag is null. This block runs after the one above, so when both match, the drawable
            // replaces the colour background.
            if (dataBean.getIsPartCancelApply() != null && dataBean.getIsPartCancelApply() == 1 || 81 == dataBean.getOrderStatus()/*商家部分退*/) {
                viewHolder.iv_kdd_back_order.setVisibility(View.VISIBLE);
                viewHolder.iv_kdd_back_order.setBackgroundResource(R.drawable.icon_bufen_tuikuan);
                viewHolder.tv_order_sts.setText("申请退款");
                viewHolder.ll_adress.setVisibility(View.INVISIBLE);
            }
        }
        // Null and 0 both hide the position tag; otherwise the number is turned into text by
        // concatenation.
        if (dataBean.getPreDayNo() != null && dataBean.getPreDayNo() != 0) {
            viewHolder.tv_position.setVisibility(View.VISIBLE);
            viewHolder.tv_position.setText(dataBean.getPreDayNo() + "");
        } else {
            viewHolder.tv_position.setVisibility(View.GONE);
        }

        viewHolder.tv_order_time.setText(DateTimeUtils.timeStamp2Date(dataBean.getCreateTime()));
        viewHolder.tv_order_number.setText(dataBean.getOrderNo());
        viewHolder.tv_address.setText(dataBean.getAddress());
        viewHolder.tv_order_amount.setText(SharePreferenceMethodUtils.getCurrencyUnit() + DoubleUtil.round(dataBean.getShopMoney(), 2));
        viewHolder.tv_phone.setText(dataBean.getTelephone());
        viewHolder.tv_buyer.setText(dataBean.getBuyer());
        // Values under 1 are shown in metres by multiplying by 1000, e.g. 0.5 gives "500.0m"; 2.5
        // gives "2.5km"; null falls to the else branch and shows empty text.
        if (dataBean.getLength() != null && dataBean.getLength() < 1) {
            viewHolder.tv_distance.setText((dataBean.getLength() * 1000) + "m");
        } else {
            viewHolder.tv_distance.setText(dataBean.getLength() == null ? "" : dataBean.getLength() + "km");
        }

        // Status name is matched by substring. For this case, pickup flag 1 selects one waiting
        // text and any other value, null included, selects the other. In the other branch the raw
        // name is shown, then replaced by a fixed text when it contains the cancelled marker.
        if(dataBean.getOrderStatusName().contains("配送或到店")){
            if(dataBean.getIsZiQu() != null && 1 == dataBean.getIsZiQu()){
                viewHolder.tv_order_status.setText("等待顾客到店消费~");
            }else{
                viewHolder.tv_order_status.setText("等待配送员接单~");
            }
        }else {
            viewHolder.tv_order_status.setText(dataBean.getOrderStatusName());
            if (dataBean.getOrderStatusName().contains("已取消")){
                viewHolder.tv_order_status.setText("订单已取消");
            }
        }
        // The note row is shown only for a non-null, non-empty note, with a fixed prefix.
        if (!TextUtils.isEmpty(dataBean.getNote())){
            viewHolder.tv_note.setVisibility(View.VISIBLE);
            viewHolder.tv_note.setText("备注："+dataBean.getNote());
        }else {
            viewHolder.tv_note.setVisibility(View.GONE);
        }

        viewHolder.tv_pei_name.setText(dataBean.getPostmanName());

        // Looked up again on every bind because the holder constructor never fills this field.
        viewHolder.ll_listview = convertView.findViewById(R.id.ll_listview);

        // A pickup time of 0 gets a fixed label instead of a formatted date.
        if (0 == dataBean.getZiQuTime()) {
            viewHolder.tv_ServiceTime.setText("立即送达");
        } else {
            viewHolder.tv_ServiceTime.setText(DateTimeUtils.timeStamp2Date(dataBean.getZiQuTime()));
        }

        // Treated as refunded when either flag equals 2 or the status is 83, 4, 6 or 82; each null
        // check is paired with its comparison before the ||s. This overwrites the refund label set
        // above. Otherwise the delivery label is chosen in order: pay type "arrive", then isZiQu 1
        // (address hidden), isZiQu 3 (address shown), then shopSelfPost 0 or 1. Any other
        // shopSelfPost value leaves the earlier text in place.
        if(dataBean.getIsRefundApply() != null && 2 == dataBean.getIsRefundApply() || dataBean.getIsPartCancelApply() != null && 2 == dataBean.getIsPartCancelApply() || 83 == dataBean.getOrderStatus() || 4 == dataBean.getOrderStatus() || 6 == dataBean.getOrderStatus() || 82 == dataBean.getOrderStatus()){
            viewHolder.tv_order_sts.setText("已退款");
            viewHolder.ll_adress.setVisibility(View.INVISIBLE);

        }else {
            if (dataBean.getPayType().equals("arrive")) {
                viewHolder.tv_order_sts.setText(R.string.HuoDao_FuKuan);
            } else if (dataBean.getIsZiQu() != null && (1 - dataBean.getIsZiQu()) == 0) {
                viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.invite));
                viewHolder.ll_adress.setVisibility(View.INVISIBLE);
            } else if (dataBean.getIsZiQu() != null && (3 - dataBean.getIsZiQu()) == 0) {
                viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.Direct_mail));
                viewHolder.ll_adress.setVisibility(View.VISIBLE);
            } else {
                if (dataBean.getShopSelfPost()==0) { //平台配送
                    viewHolder.tv_order_sts.setText(R.string.Platform_distribution);
                }else if(1 == dataBean.getShopSelfPost()){
                    viewHolder.tv_order_sts.setText(R.string.Merchant_shipping);
                }
                viewHolder.ll_adress.setVisibility(View.VISIBLE);
            }

        }


        // Any value other than 1 hides the urgent tag.
        if (1 == dataBean.getIsUrgent()) {
            viewHolder.tv_jiaji.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_jiaji.setVisibility(View.GONE);
        }

        // The preference is read on every bind through a new SharePreferenceUtils, defaulting to
        // "0". Only "1" enters the self-post branch: status 5 shows the grab area with one label,
        // 7, 51 or 61 with another, and any other status hides both action areas.
        String isSelfPost = new SharePreferenceUtils(context).getString("isSelfPost", "0");  //自送模式
        if (!TextUtils.isEmpty(isSelfPost) && isSelfPost.equals("1") ) {

            if(5 == dataBean.getOrderStatus()){
                viewHolder.tv_grab.setText("确认发货");
                viewHolder.ll_grab.setVisibility(View.VISIBLE);
                viewHolder.ll_fahuo.setVisibility(View.GONE);
            } else if(7 == dataBean.getOrderStatus() || 51 == dataBean.getOrderStatus() || 61 == dataBean.getOrderStatus()){
                viewHolder.ll_grab.setVisibility(View.VISIBLE);
                viewHolder.tv_grab.setText("确认送达");
                viewHolder.ll_fahuo.setVisibility(View.GONE);
            }else {
                viewHolder.ll_grab.setVisibility(View.GONE);
                viewHolder.ll_fahuo.setVisibility(View.GONE);
            }
        }
        else if( dataBean.getOrderType() == 21 && dataBean.getOrderStatus() == 5 ){
            viewHolder.tv_grab.setText("确认发货");
            viewHolder.ll_grab.setVisibility(View.VISIBLE);
            viewHolder.ll_fahuo.setVisibility(View.GONE);
        }else{ //非自送 待发货显示
            // Status 8 shows only the fahuo area; every other status hides all three action views.
            if (8 == dataBean.getOrderStatus()){
                viewHolder.ll_fahuo.setVisibility(View.VISIBLE);
                viewHolder.tv_fahuo.setVisibility(View.VISIBLE);
                viewHolder.ll_grab.setVisibility(View.GONE);
            }else{
                viewHolder.ll_fahuo.setVisibility(View.GONE);
                viewHolder.tv_fahuo.setVisibility(View.GONE);
                viewHolder.ll_grab.setVisibility(View.GONE);
            }
        }

        // Listeners are replaced on every bind so a recycled row reports its current position. The
        // order number is read from the list at click time, not bind time.
        viewHolder.ll_grab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabOnClick.onClick(list.get(position).getOrderNo(), position);
            }
        });

        // Reports the same order number and position as the grab area.
        viewHolder.ll_fahuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grabOnClick.onClick(list.get(position).getOrderNo(), position);
            }
        });

        return convertView;
    }

    /**
     * Receives the order number of the tapped row as orderId, along with its position.
     */
    public interface GrabOnClick{
        void onClick(String orderId, int position);
    }

    /**
     * Holds the row's child views so each is looked up once per inflated row instead of on every
     * bind.
     */
    class ViewHolder {

        TextView tv_position;
        TextView tv_grab;
        TextView tv_order_time;
        TextView tv_verification_code; //验证码
        TextView tv_order_number;
        TextView tv_address;
        TextView tv_order_amount;
        TextView tv_phone;
        TextView tv_buyer;
        TextView tv_delivery_time;
        TextView tv_order_status;
        TextView tv_not_order;
        TextView tv_ok_order;
        TextView tv_pei_name;
        TextView tv_ServiceTime;
        ImageView iv_show;
        ImageView iv_kdd_back_order;
        ListView lv_listview;
        TextView tv_order_sts;//配送方式
        TextView tv_order_isRefundApply;
        TextView tv_jiaji;
        TextView tv_distance;
        LinearLayout ll_listview;
        LinearLayout ll_adress;
        LinearLayout ll_grab, ll_fahuo;
        TextView tv_fahuo;
        TextView tv_note;
        /**
         * Some field names differ from their view ids: tv_order_number uses tv_OrderNumber,
         * tv_order_amount uses tv_money, and ll_adress uses ll_address.
         */
        public ViewHolder(View convertView) {
            tv_position = convertView.findViewById(R.id.tv_position);
            tv_grab = convertView.findViewById(R.id.tv_grab);
            tv_order_time = convertView.findViewById(R.id.tv_order_time);
            tv_verification_code = convertView.findViewById(R.id.tv_verification_code);
            tv_order_number =  convertView.findViewById(R.id.tv_OrderNumber);
            tv_address = convertView.findViewById(R.id.tv_address);
            tv_order_amount =  convertView.findViewById(R.id.tv_money);
            tv_phone = convertView.findViewById(R.id.tv_phone);
            tv_buyer = convertView.findViewById(R.id.tv_buyer);
            tv_delivery_time =  convertView.findViewById(R.id.tv_delivery_time);
            tv_order_status =  convertView.findViewById(R.id.tv_order_status);
            tv_not_order =  convertView.findViewById(R.id.tv_not_order);
            tv_ok_order =  convertView.findViewById(R.id.tv_ok_order);
            tv_pei_name =  convertView.findViewById(R.id.tv_pei_name);
            tv_ServiceTime = convertView.findViewById(R.id.tv_ServiceTime);
            iv_show =  convertView.findViewById(R.id.iv_show);
            iv_kdd_back_order =  convertView.findViewById(R.id.iv_kdd_back_order);
            lv_listview =  convertView.findViewById(R.id.lv_listview);
            tv_order_sts = convertView.findViewById(R.id.tv_order_sts);
            tv_order_isRefundApply =  convertView.findViewById(R.id.tv_order_isRefundApply);
            tv_jiaji = convertView.findViewById(R.id.tv_jiaji);
            tv_distance = convertView.findViewById(R.id.tv_distance);
            ll_adress =  convertView.findViewById(R.id.ll_address);
            ll_grab = convertView.findViewById(R.id.ll_grab);
            ll_fahuo = convertView.findViewById(R.id.ll_fahuo);
            tv_fahuo = convertView.findViewById(R.id.tv_fahuo);
            tv_note = convertView.findViewById(R.id.tv_note);
        }
    }
}
