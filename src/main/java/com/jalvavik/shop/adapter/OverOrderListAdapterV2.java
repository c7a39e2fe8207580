/*
 * Binds a list of order records to recycled rows of a ListView, each row built from the
 * item_over_order_v2 layout and cached in a ViewHolder stored as the row's tag. getView first
 * decides which badges to show: a pre-order badge, chosen by an app-version check, and a refund or
 * partial-refund badge. It then fills the text fields and picks one delivery or refund label from
 * an ordered chain of cases. Last, it hides buyer contact details once a configured number of
 * hours has passed since the postman finished, and switches to a reduced layout when SysUtils
 * reports group mode.
 */
package com.jalvavik.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.utils.ValidateUtil;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.bean.ProcesseListBean;
import com.jalvavik.bdsh.utils.DateTimeUtils;
import com.jalvavik.bdsh.utils.DoubleUtil;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.SysSettingUtils;
import com.jalvavik.bdsh.utils.SysUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class OverOrderListAdapterV2 extends BaseAdapter{

	private LayoutInflater inflater; 
	/**
	 * Backing data, kept by reference: getCount, getItem and getView all read this same list on
	 * every call.
	 */
	private List<ProcesseListBean.DataBean> list;
	private SharePreferenceUtils sharePreferenceUtils;
	private ArrayList<String> urls;
	private Context context;
	private Activity mActivity;

	private int lv = 0;

	/**
	 * Stores the caller's list as given and prepares the inflater that getView uses to create new
	 * rows.
	 */
	public OverOrderListAdapterV2(Context context,
										   List<ProcesseListBean.DataBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		sharePreferenceUtils = new SharePreferenceUtils(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are only stable while the list order does not
		// change.
		return position;
	}

	/**
	 * Reuses convertView when the ListView passes one back, so every visibility set below has to
	 * be set again for each row, or a recycled row keeps the previous order's state.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with a null parent, so the row's own root layout params come from the
			// ListView, not the XML root.
			convertView = inflater.inflate(R.layout.item_over_order_v2, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
			viewHolder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
			viewHolder.tv_verification_code = (TextView) convertView.findViewById(R.id.tv_verification_code);
			viewHolder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_OrderNumber);
			viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			viewHolder.tv_order_amount = (TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			viewHolder.tv_buyer = (TextView) convertView.findViewById(R.id.tv_buyer);
			viewHolder.tv_delivery_time = (TextView) convertView.findViewById(R.id.tv_delivery_time);
			viewHolder.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
			viewHolder.tv_not_order = (TextView) convertView.findViewById(R.id.tv_not_order);
			viewHolder.tv_ok_order = (TextView) convertView.findViewById(R.id.tv_ok_order);
			viewHolder.tv_ServiceTime = (TextView) convertView.findViewById(R.id.tv_ServiceTime);
			viewHolder.tv_pei_name = (TextView) convertView.findViewById(R.id.tv_pei_name);
			viewHolder.iv_show = (ImageView) convertView.findViewById(R.id.iv_show);
			viewHolder.lv_listview = (ListView) convertView.findViewById(R.id.lv_listview);
			viewHolder.iv_kdd_back_order = (ImageView)convertView.findViewById(R.id.iv_kdd_back_order);
			viewHolder.iv_kdd_yu_order = (ImageView) convertView.findViewById(R.id.iv_kdd_yu_order);
			viewHolder.ll_address = convertView.findViewById(R.id.ll_address);
			viewHolder.ll_buyer_phone = convertView.findViewById(R.id.ll_buyer_phone);
			viewHolder.ll_postman = convertView.findViewById(R.id.ll_postman);
			viewHolder.tv_order_sts = (TextView) convertView.findViewById(R.id.tv_order_sts);
			viewHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			viewHolder.tv_time_name = (TextView) convertView.findViewById(R.id.tv_time_name);

			// The holder travels with the view, so the else branch can skip the findViewById
			// lookups on reuse.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Resets the back-order badge on every bind because a recycled row may still show it from
		// an earlier order.
		viewHolder.iv_kdd_back_order.setVisibility(View.GONE);
		ProcesseListBean.DataBean dataBean = list.get(position);
		if (dataBean != null) {
			// 4.5.88以上版本显示预订单，之前显示标签
			if(SysSettingUtils.isOverVersion(context,"4.5.88")){
				Integer isAppointment = dataBean.getIsAppointment();
				// Written as 1 - isAppointment == 0, which holds only when isAppointment equals 1.
				if(isAppointment != null && 1 - isAppointment == 0){
					viewHolder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
					viewHolder.iv_kdd_yu_order.setImageResource(R.drawable.icon_yuding);
				}else {
					viewHolder.iv_kdd_yu_order.setVisibility(View.GONE);
				}
			}else {
				if (dataBean.getAgentPostmanOverTime() != null && dataBean.getAgentPostmanOverTime() > 0) {
					// Converts the agent overtime from minutes to milliseconds, e.g. 30 minutes
					// becomes 30 * 1000 * 60 = 1,800,000.
					int finishTime = dataBean.getAgentPostmanOverTime() * 1000 * 60;
					// A pickup time with up to ten digits is scaled by 1000 before the
					// comparison; longer values are used as milliseconds.
					if (String.valueOf(dataBean.getZiQuTime()).length() <= 10) {
						// Shows the badge when the pickup time is more than three minutes (180,000
						// ms) past creation plus the overtime. Example: pickup 40 minutes after
						// creation gives 2,400,000 - 1,800,000 = 600,000, which is over 180,000,
						// so the badge shows.
						if (dataBean.getZiQuTime() * 1000 - dataBean.getCreateTime() - finishTime > 60 * 3 * 1000) {
							viewHolder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
							viewHolder.iv_kdd_yu_order.setImageResource(R.drawable.icon_yuding);
						} else {
							viewHolder.iv_kdd_yu_order.setVisibility(View.GONE);
						}
					} else {
						if (dataBean.getZiQuTime() - dataBean.getCreateTime() - finishTime > 60 * 3 * 1000) {
							viewHolder.iv_kdd_yu_order.setVisibility(View.VISIBLE);
							viewHolder.iv_kdd_yu_order.setImageResource(R.drawable.icon_yuding);
						} else {
							viewHolder.iv_kdd_yu_order.setVisibility(View.GONE);
						}
					}

				}else {
					viewHolder.iv_kdd_yu_order.setVisibility(View.GONE);
				}
			}

			// Refund badges are only considered for statuses outside this set of eight codes.
			if(!(1 == dataBean.getOrderStatus() || 71 == dataBean.getOrderStatus() || 82 == dataBean.getOrderStatus() || 83 == dataBean.getOrderStatus()||
					41 == dataBean.getOrderStatus() || 4 == dataBean.getOrderStatus() || 6 == dataBean.getOrderStatus() || 3 == dataBean.getOrderStatus())){

				if (dataBean.getIsRefundApply() != null && dataBean.getIsRefundApply().intValue() == 1) {
					viewHolder.iv_kdd_back_order.setVisibility(View.VISIBLE);
					viewHolder.iv_kdd_back_order.setBackgroundResource(R.color.orders_badge_refund);
					viewHolder.iv_kdd_yu_order.setVisibility(View.GONE);
				}

				// Runs after the refund block, so a pending partial cancel or status 81 replaces
				// the refund badge's background with the partial-refund icon.
				if ((dataBean.getIsPartCancelApply() != null && dataBean.getIsPartCancelApply() == 1) || 81 == dataBean.getOrderStatus()) {
					viewHolder.iv_kdd_back_order.setVisibility(View.VISIBLE);
					viewHolder.iv_kdd_yu_order.setVisibility(View.GONE);
					viewHolder.iv_kdd_back_order.setBackgroundResource(R.drawable.icon_bufen_tuikuan);
				}
			}

			// A missing or zero daily sequence number hides the position label rather than showing
			// 0.
			if (dataBean.getPreDayNo() == null || dataBean.getPreDayNo() == 0) {
				viewHolder.tv_position.setVisibility(View.GONE);
			}else {
				viewHolder.tv_position.setVisibility(View.VISIBLE);
				viewHolder.tv_position.setText(dataBean.getPreDayNo()+"");
			}
			viewHolder.tv_order_time.setText(DateTimeUtils.timeStamp2Date(dataBean.getCreateTime()));
			viewHolder.tv_order_number.setText(dataBean.getOrderNo());
			viewHolder.tv_address.setText(dataBean.getAddress());
			Double money = dataBean.getShopMoney();
			// A null amount is shown as zero so the currency text always gets a number.
			if(money == null){
				money = 0.0;
			}
			viewHolder.tv_order_amount.setText(SharePreferenceMethodUtils.getCurrencyUnit() + DoubleUtil.round(money, 2));
			viewHolder.tv_phone.setText(dataBean.getTelephone());
			viewHolder.tv_buyer.setText(dataBean.getBuyer());
			viewHolder.tv_order_status.setText(dataBean.getOrderStatusName());
			// Any status name that contains the localized Cancelled text is replaced by the fuller
			// Order_cancelled string.
			if(dataBean.getOrderStatusName().contains(context.getResources().getString(R.string.Cancelled))){
				viewHolder.tv_order_status.setText(context.getResources().getString(R.string.Order_cancelled));
			}
			viewHolder.tv_pei_name.setText(dataBean.getPostmanName());
			// Looked up on every bind instead of once when the holder is created.
			viewHolder.ll_listview = (LinearLayout) convertView.findViewById(R.id.ll_listview);
			// A pickup time of 0 stands for an order to deliver at once, so a fixed label is shown
			// instead of a date.
			if (0 == dataBean.getZiQuTime()) {
				viewHolder.tv_ServiceTime.setText(context.getResources().getString(R.string.Deliver_immediately));
			}else {
				viewHolder.tv_ServiceTime.setText(DateTimeUtils.timeStamp2Date(dataBean.getZiQuTime()));
			}

			//退款画面显示
			if(dataBean.getIsRefundApply() != null && 1 == dataBean.getIsRefundApply()){//申请退款
				viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.Request_refund));
				viewHolder.ll_address.setVisibility(View.INVISIBLE);
			} else if (dataBean.getIsRefundApply() != null && 2 == dataBean.getIsRefundApply()) {//退款同意
				viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.Refund_approved));
				viewHolder.ll_address.setVisibility(View.INVISIBLE);
			} else if(dataBean.getIsRefundApply() != null && 3 == dataBean.getIsRefundApply()) {//退款拒绝
				viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.Refund_declined));
				viewHolder.ll_address.setVisibility(View.INVISIBLE);
			} else if (dataBean.getPayType().equals("arrive")){
				viewHolder.tv_order_sts.setText(R.string.HuoDao_FuKuan);
				viewHolder.ll_address.setVisibility(View.VISIBLE);
			} else if (dataBean.getIsZiQu() != null && (1 - dataBean.getIsZiQu()) == 0) {
				viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.invite));
				viewHolder.iv_kdd_yu_order.setVisibility(View.GONE);
				viewHolder.ll_address.setVisibility(View.INVISIBLE);
			} else if (dataBean.getIsZiQu() != null && (3 - dataBean.getIsZiQu()) == 0) {//直邮订单
				viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.Direct_mail));
				viewHolder.ll_address.setVisibility(View.VISIBLE);
			} else {//配送订单

				// Only shopSelfPost values 0 and 1 set a label; any other value leaves the text
				// the row already had.
				if (dataBean.getShopSelfPost() == 0) {//系统配送
					viewHolder.tv_order_sts.setText(R.string.Platform_distribution);
				} else if (1 == dataBean.getShopSelfPost()) {//商家自己配送
					viewHolder.tv_order_sts.setText(R.string.Merchant_shipping);
				}
				viewHolder.ll_address.setVisibility(View.VISIBLE);
			}

			// Applied after the chain above, so a partial-cancel state of 1, 2 or 3 replaces
			// whatever label the chain chose.
			if (dataBean.getIsPartCancelApply() != null && dataBean.getIsPartCancelApply() > 0) {
				if (dataBean.getIsPartCancelApply() == 1) {
					viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.User_requests_partial_refund));
				}
				if (dataBean.getIsPartCancelApply() == 3) {
					viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.Refund_declined));
				}
				if (dataBean.getIsPartCancelApply() == 2) {
					viewHolder.tv_order_sts.setText(context.getResources().getString(R.string.Refund_approved));
				}
			}

			// Distances under 1 are shown as metres, e.g. 0.5 is multiplied by 1000 and given an m
			// suffix; values of 1 or more keep km.
			if (ValidateUtil.isAbsDouble(dataBean.getLength())) {
				if (dataBean.getLength() < 1) {
					viewHolder.tv_distance.setText(dataBean.getLength() * 1000 + "m");
				}else {
					viewHolder.tv_distance.setText(dataBean.getLength() + "km");
				}
			}else {
				viewHolder.tv_distance.setText("");
			}

            // The timestamp string is parsed as a long, and the difference below is compared in
            // milliseconds.
            long currentTime = Long.parseLong(DateTimeUtils.timeStamp());
            int shopCanSee = SharePreferenceMethodUtils.getShopCanSeeUserInfo();
            viewHolder.ll_buyer_phone.setVisibility(View.VISIBLE);
            if (dataBean.getPostmanFinishTime() != null) {
                long overTime = currentTime - dataBean.getPostmanFinishTime();
                // shopCanSee counts hours, so a setting of 24 hides the buyer phone row 86,400,000
                // ms after the postman finished; orders without a finish time always show it.
                if (overTime > 1000L * 60 * 60 * shopCanSee) {
                    viewHolder.ll_buyer_phone.setVisibility(View.GONE);
                }
            }

			// In group mode, self-pickup orders show their write-off time in the service-time
			// field, other orders hide it, and the postman, address and delivery label are hidden
			// for all rows.
			if (SysUtils.isHasGroup()) {
				Integer isZiQu = dataBean.getIsZiQu();
				if (isZiQu != null && isZiQu - 1 == 0) {
					viewHolder.tv_ServiceTime.setText(DateTimeUtils.timeStamp2Date(dataBean.getShopFinishTime()));
					viewHolder.tv_time_name.setText(context.getResources().getString(R.string.Write_off_time));
					viewHolder.tv_ServiceTime.setVisibility(View.VISIBLE);
					viewHolder.tv_time_name.setVisibility(View.VISIBLE);
				}else {
					viewHolder.tv_ServiceTime.setVisibility(View.GONE);
					viewHolder.tv_time_name.setVisibility(View.GONE);
				}

				viewHolder.ll_postman.setVisibility(View.INVISIBLE);
				viewHolder.ll_address.setVisibility(View.INVISIBLE);
				viewHolder.tv_order_sts.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so a recycled row does not repeat its findViewById lookups; one
	 * instance is attached to each row view by setTag.
	 */
	class ViewHolder {
		TextView tv_position,tv_order_time, tv_verification_code, tv_order_number, tv_address, tv_order_amount, tv_phone, tv_buyer, tv_delivery_time,
				tv_order_status, tv_not_order, tv_ok_order, tv_ServiceTime, tv_pei_name, tv_order_sts,tv_distance,tv_time_name;
		ImageView iv_show;
		ListView lv_listview;
		ImageView iv_kdd_back_order;//退单标签
		ImageView iv_kdd_yu_order;//预订单标签
		LinearLayout ll_address;// 地址布局
		LinearLayout ll_buyer_phone; //买家手机显示布局
		LinearLayout ll_listview,ll_postman;
	}

}
