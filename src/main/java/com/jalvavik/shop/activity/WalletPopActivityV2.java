/*
 * Shows a shop wallet withdrawal form and submits the withdrawal request. initData fills the
 * screen from intent extras and stored preferences: the balances, the monthly limit text, the
 * account holder name and number, and which channel to show (the last one used, otherwise the
 * first bound one). When a binding screen finishes, it posts an EventBus event, and
 * onEventMainThread swaps in the new account and remembers its type. The OK button checks the
 * amount, asks for the pay password through a dialog when the preference requires it, and then
 * calls determine(). On status 1, determine() posts a tixian event and opens the success screen
 * with the remaining balance.
 */
package com.jalvavik.shop.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.activity.management.TXSuccessActivity;
import com.jalvavik.bdsh.api.ApiConstants;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.bean.CommonRequestResultBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.DoubleUtil;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.activity.manager.ZhifubaoActivityV2;
import com.jalvavik.shop.common.LoginUtils;
import com.jalvavik.shop.utils.DialogFactory;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.jalvavik.shop.utils.SystemBarTintManager;
import com.jalvavik.shop.utils.WebViewUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

/**
 * 钱包提现
 */
public class WalletPopActivityV2 extends BaseActivity implements View.OnClickListener {

    /**
     * Amount text captured in determine(); the success callback reuses it to compute the remaining
     * balance and to fill the "money" extra.
     */
    private String money;
    /**
     * Text of tv_number at submit time, passed on unchanged as the "channel" extra of the success
     * screen.
     */
    private String channel;
    private String content;
    /**
     * number and name come from intent extras or from a binding event; determine() refuses to
     * submit while either is empty.
     */
    private String number;
    private String name;
    private String paramName;
    /**
     * Sent as the empty string when no password check is configured; the dialog's OK button
     * replaces it with the typed text.
     */
    private String payPassword = "";
    private String title;
    //币种符号
    private String currencyUnit;
    //币种金额
    private double balance, fcMoney;
    //0代表使用外币，1代表使用人民币
    private int useMainCurrencyPop;
    /**
     * Holds "bankCard", "wx" or "alipay", as written by onEventMainThread; initData uses it to
     * pick the channel shown first.
     */
    private String lastPopType;

    /**
     * Intent extra keys for this screen; S_NAME and S_NUMBER are also forwarded to
     * ZhifubaoActivityV2.
     */
    public class EXTRA_CODE {
        public static final String S_NAME = "name";
        public static final String S_NUMBER = "number";
        public static final String S_MONEY_POP_TIMES = "monthPopTimes";
        public static final String S_BANK_NAME = "bankName";
        public static final String D_MONEY = "money";
        public static final String D_FC_MONEY = "fcMoney";
    }

    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;

    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;

    @ViewInject(R.id.btn_ok)
    private Button mBtnOk;

    @ViewInject(R.id.et_input_content)
    private EditText mEtInputContent;

    @ViewInject(R.id.iv_image)
    private ImageView iv_image;

    @ViewInject(R.id.tv_account)
    private TextView tv_account;

    @ViewInject(R.id.tv_name)
    private TextView tv_name;

    @ViewInject(R.id.tv_number)
    private TextView tv_number;

    @ViewInject(R.id.tv_main_right)
    private TextView tv_main_right;

    @ViewInject(R.id.ll_right)
    private LinearLayout ll_right;

    @ViewInject(R.id.textView9)
    private TextView textView9;

    @ViewInject(R.id.tv_all)
    private TextView tv_all;

    @ViewInject(R.id.et_many)
    private EditText et_many;

    /**
     * Created in initData; the withdrawal-record click only checks it for null before opening the
     * page.
     */
    private SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ViewUtils.inject, which fills the @ViewInject fields;
        // initView and initData dereference those fields, so the order inject, initView, initData
        // matters.
        setContentView(R.layout.activity_wallet_pop_v2);
        super.onCreate(savedInstanceState);
        SystemBarTintManager.setTranslucentStatus(this);
        // Paired with the unregister in onDestroy; while registered, the binding events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.Withdrawal_application));
        mImgLeft.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_right.setText(getResources().getString(R.string.Withdrawals_record));
        mImgLeft.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_all.setOnClickListener(this);
    }


    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);

        currencyUnit = SharePreferenceMethodUtils.getCurrencyUnit();
        useMainCurrencyPop = SharePreferenceMethodUtils.getUseMainCurrencyPop();
        lastPopType = SharePreferenceMethodUtils.getLastPopType();

        // With a limit extra such as "3", the label reads Monthly_withdrawal + "3" + count, then a
        // line break and the Tuesday note; without it, the unlimited text is used.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_MONEY_POP_TIMES))) {
            tv_account.setText(getResources().getString(R.string.Monthly_withdrawal) + getIntent().getStringExtra(EXTRA_CODE.S_MONEY_POP_TIMES) + getResources().getString(R.string.count) + "\n" + getResources().getString(R.string.Withdrawal_every_Tuesday));
            tv_account.setLineSpacing(10, 2);
        } else {
            tv_account.setText(getResources().getString(R.string.Unlimited_withdrawals_month) + "\n" + getResources().getString(R.string.Withdrawal_every_Tuesday));
            tv_account.setLineSpacing(10, 2);
        }

        // Both balances fall back to 0 when the caller sends no extra.
        balance = getIntent().getDoubleExtra(EXTRA_CODE.D_MONEY, 0);
        fcMoney = getIntent().getDoubleExtra(EXTRA_CODE.D_FC_MONEY, 0);
        
        // The extras only overwrite name and number when ValidateUtil accepts them, so the fields
        // otherwise stay null.
        if (ValidateUtil.isNotNull(getIntent().getStringExtra(EXTRA_CODE.S_NUMBER))) {
            number = getIntent().getStringExtra(EXTRA_CODE.S_NUMBER);
        }
        if (ValidateUtil.isNotNull(getIntent().getStringExtra(EXTRA_CODE.S_NAME))) {
            name = getIntent().getStringExtra(EXTRA_CODE.S_NAME);
        }

        // The switch has no default, so an unrecognised stored type leaves tv_name and the icon as
        // the layout defines them.
        if (ValidateUtil.isNotNull(lastPopType)) {
            switch (lastPopType) {
                case "bankCard":
                    //银行卡
                    tv_name.setText(getResources().getString(R.string.Bank_card));
                    Glide.with(this).load(R.drawable.pic_yinhangka).error(R.mipmap.ic_launcher).into(iv_image);
                    break;
                case "wx":
                    //微信
                    tv_name.setText(getResources().getString(R.string.Wechat));
                    Glide.with(this).load(R.drawable.icon_weixin).error(R.mipmap.ic_launcher).into(iv_image);
                    break;
                case "alipay":
                    //支付宝
                    tv_name.setText(getResources().getString(R.string.Alypay));
                    Glide.with(this).load(R.drawable.icon_alipay).error(R.mipmap.ic_launcher).into(iv_image);
                    break;
            }
        } else {
            //没有记录的话,顺序为银行卡、支付宝、微信  hasCard  hasAli   hasWx
            if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getShopWalletPopHasCard()) && "1".equals(SharePreferenceMethodUtils.getShopWalletPopHasCard())) {
                tv_name.setText(getResources().getString(R.string.Bank_card));
                Glide.with(this).load(R.drawable.pic_yinhangka).error(R.mipmap.ic_launcher).into(iv_image);
            } else if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getShopWalletPopHasAli()) && "1".equals(SharePreferenceMethodUtils.getShopWalletPopHasAli())) {
                tv_name.setText(getResources().getString(R.string.Alypay));
                Glide.with(this).load(R.drawable.icon_alipay).error(R.mipmap.ic_launcher).into(iv_image);
            } else if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getShopWalletPopHasWx()) && "1".equals(SharePreferenceMethodUtils.getShopWalletPopHasWx())) {
                tv_name.setText(getResources().getString(R.string.Wechat));
                Glide.with(this).load(R.drawable.icon_weixin).error(R.mipmap.ic_launcher).into(iv_image);
            }
        }

        // The "Not yet bound" text appears only when both parts are missing; with name "A" and
        // number null the label becomes "A()".
        if (ValidateUtil.isNull(name) && ValidateUtil.isNull(number)) {
            tv_number.setText(getResources().getString(R.string.Not_yet_bound));
        } else {
            tv_number.setText((name == null ? "" : name) + "(" + (number == null ? "" : number) + ")");
        }

        // Both branches use the same label; only the hint differs. For example, currencyUnit "$",
        // fcMoney 12.5 and balance 80.0 give can_turn_out + "$12.5(80.0)" in the first case, or
        // can_turn_out + "80.0" otherwise.
        if (useMainCurrencyPop == 0) {
            textView9.setText(getResources().getString(R.string.Transfer_amount));
            et_many.setHint(getResources().getString(R.string.can_turn_out) + currencyUnit + fcMoney + "(" + balance + ")");
        } else {
            textView9.setText(getResources().getString(R.string.Transfer_amount));
            et_many.setHint(getResources().getString(R.string.can_turn_out) + (balance));
        }
    }

    /**
     * EventBus calls this on the main thread. Each binding case takes the account number from
     * getValue and the holder name from getOtherValue, updates the labels and icon, and stores the
     * type so the next initData shows this channel.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case CommonEventKey.bindzhifubao:
                //绑定支付宝后的返回
                number = event.getValue();
                name = event.getOtherValue();
                tv_number.setText(name + "(" + number + ")");
                tv_name.setText(getResources().getString(R.string.Alypay));
                Glide.with(this).load(R.drawable.icon_ailpay).error(R.mipmap.ic_launcher).into(iv_image);
                SharePreferenceMethodUtils.putLastPopType("alipay");
                break;
            case CommonEventKey.bindbank:
                //绑定银行卡后的返回
                number = event.getValue();
                name = event.getOtherValue();
                tv_number.setText(name + "(" + number + ")");
                tv_name.setText(getResources().getString(R.string.Bank_card));
                Glide.with(this).load(R.drawable.pic_yinhangka).error(R.mipmap.ic_launcher).into(iv_image);
                SharePreferenceMethodUtils.putLastPopType("bankCard");
                break;
            case CommonEventKey.bindweixin:
                //绑定微信后返回
                number = event.getValue();
                name = event.getOtherValue();
                tv_number.setText(name + "(" + number + ")");
                tv_name.setText(getResources().getString(R.string.Wechat));
                Glide.with(this).load(R.drawable.icon_weixin).error(R.mipmap.ic_launcher).into(iv_image);
                SharePreferenceMethodUtils.putLastPopType("wx");
                break;
        }
    }

    /**
     * 完成提现
     */
    private void determine() {
        // The channel code sent to the server is derived from the displayed label by comparing it
        // with the localized strings; any label other than the alipay or bank card text is sent as
        // "wx".
        money = "" + et_many.getText();
        channel = "" + tv_number.getText();
        String zhiwei;
        if (tv_name.getText().toString().equals(getResources().getString(R.string.Alypay))) {
            zhiwei = "alipay";
        } else if (tv_name.getText().toString().equals(getResources().getString(R.string.Bank_card))) {
            zhiwei = "bankCard";
        } else {
            zhiwei = "wx";
        }
        // "()" is what a binding event with empty name and number renders, so that case is
        // rejected along with empty fields.
        if (tv_number.getText().toString().equals("()") || TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.Not_yet_bound));
        } else {
            // The request is asynchronous; the callback runs later and reads money, channel and
            // the balances at that time.
            ApiManagementActions.withdrawals(money, zhiwei, payPassword,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            System.out.print(responseInfo.result.toString());
                            Gson gson = new Gson();
                            CommonRequestResultBean resultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                            // Only status 1 counts as success; any other status shows the server's
                            // error text as a toast.
                            if (1 == resultBean.getStatus().intValue()) {
                                EventBus.getDefault().post(new CommonEvent(CommonEventKey.tixian));
                                double yue;
                                // The remaining balance is taken from the same balance the form
                                // used. For example, fcMoney 100 and money "30" give yue 70.0,
                                // computed through DoubleUtil.sub.
                                if (useMainCurrencyPop == 0) {
                                    yue = DoubleUtil.sub(fcMoney, Double.parseDouble(money));
                                }else{
                                    yue = DoubleUtil.sub(balance, Double.parseDouble(money));
                                }
                                Intent intent = new Intent(mContext, TXSuccessActivity.class);
                                intent.putExtra("money", money);
                                intent.putExtra("channel", channel);
                                intent.putExtra("yue", yue);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(WalletPopActivityV2.this, resultBean.getError());
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // Transport failures only show a generic network error; the form keeps
                            // its contents so the user can retry.
                            ToastUtil.showToast(WalletPopActivityV2.this, getResources().getString(R.string.Network_connection_error));
                        }
                    });
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_ok:
                // The zero check compares the exact texts "0" and "0.0". "0.0" is what the
                // fill-all button writes when the balance is 0. The empty check runs afterwards.
                if ("0.0".equals("" + et_many.getText()) || "0".equals("" + et_many.getText())) {
                    ToastUtil.showToast(WalletPopActivityV2.this, getResources().getString(R.string.no_available_balance));
                    return;
                }
                if (TextUtils.isEmpty("" + et_many.getText())) {
                    ToastUtil.showToast(WalletPopActivityV2.this, getResources().getString(R.string.transfe_cannot_empty));
                    return;
                }
                // When the preference is "1", submission goes through the password dialog, whose
                // OK button calls determine(); otherwise it submits directly with the current
                // payPassword.
                if ("1".equals(SharePreferenceMethodUtils.getIsVerifyPassword())) {
                    showDisagreeDialog();
                } else {
                    determine();
                }
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.ll_right:  //绑定支付后的操作
                // This forwards the name and number from the original intent, not any values
                // updated later by a binding event.
                Intent intent = new Intent(WalletPopActivityV2.this, ZhifubaoActivityV2.class);
                intent.putExtra(EXTRA_CODE.S_NAME, getIntent().getStringExtra(EXTRA_CODE.S_NAME));
                intent.putExtra(EXTRA_CODE.S_NUMBER, getIntent().getStringExtra(EXTRA_CODE.S_NUMBER));
                startActivity(intent);
                break;
            case R.id.tv_all: //点击全部复制
                // The amount is filled with the double's string form, e.g. 12.5 becomes "12.5" and
                // 0 becomes "0.0".
                if (useMainCurrencyPop == 0) {
                    et_many.setText("" + fcMoney);
                }else{
                    et_many.setText("" + balance);
                }
                break;
            case R.id.tv_main_right:
                //提现记录 cashWithDrawalList.html
                if (sharePreferenceUtils != null) {
                    // With no stored access token, the user goes to login instead of the record
                    // page.
                    String token = SharePreferenceMethodUtils.getAccessToken();
                    if (ValidateUtil.isNull(token)) {
                        LoginUtils.gotoLogin(this);
                        return;
                    }
                    // The local page gets the token, type=shop, empty time filters, the app
                    // language and the API base host as query parameters.
                    WebViewUtils.openLocalWebView(WalletPopActivityV2.this,
                            "pop_history_h5/cashWithDrawalList.html?token=" + token + "&type=shop&startTime=&endTime=&app=&yuyan=" + SharePreferenceMethodUtils.getSysSameLanguage() + "&u=" + ApiConstants.base_host, getResources().getString(R.string.Withdrawals_record));
                }
                break;

            default:
                break;
        }
    }

    private void showDisagreeDialog() {
        // The "password" argument is passed to DialogFactory for the input field; cancel only
        // dismisses, so nothing is submitted.
        DialogFactory.showEditTextDialog(this, getResources().getString(R.string.notifyTitle), getResources().getString(R.string.Please_enter_password), getResources().getString(com.hyphenate.easeui.R.string.cancel), getResources().getString(R.string.SignBusiness_Ok), "password", new DialogFactory.EditTextDialogCallBack() {
            @Override
            public void onCancleClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onOkClick(Dialog dialog, String msg) {
                // The password is stored in the field so that determine() sends it; the dialog
                // closes right after the request starts, without waiting for the response.
                payPassword = msg;
                determine();
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this destroyed activity; it matches the register
        // in onCreate.
        EventBus.getDefault().unregister(this);
    }


}
