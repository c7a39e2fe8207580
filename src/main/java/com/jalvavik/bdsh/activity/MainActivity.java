/*
 * Runs the merchant's main screen, where a bottom radio group switches a four-page pager between
 * new orders, processed orders, operations and profile. On creation it registers the stored user
 * name with the push library and checks for a new version. It also fetches the shop's print
 * settings and auto-accept flag into shared preferences and starts trying to reach the Bluetooth
 * printer through a handler. When the screen turns off or the app leaves the foreground, it starts
 * the order polling service, as a foreground service on Android 8.0 and above.
 */
package com.jalvavik.bdsh.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mobstat.StatService;
import com.common.CheckVersionV2.CheckVersion;
import com.common.CheckVersionV2.VersionCallBackInterface;
import com.common.GPPrint.GPPrintUtils;
import com.common.sys.SysScreenListener;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.gprinter.command.GpCom;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.api.ApiMineActions;
import com.jalvavik.bdsh.base.BaseFragmentActivity;
import com.jalvavik.bdsh.bean.ShopDecorationBean;
import com.jalvavik.bdsh.bean.ShopPrintSetting;
import com.jalvavik.bdsh.fragment.HandleFragment;
import com.jalvavik.bdsh.fragment.MainFragmentAdapter;
import com.jalvavik.bdsh.fragment.ManagementFragment;
import com.jalvavik.bdsh.fragment.MineFragment;
import com.jalvavik.bdsh.fragment.NewOrderFragment;
import com.jalvavik.bdsh.service.NewOrderService;
import com.jalvavik.bdsh.utils.DebugUtils;
import com.jalvavik.bdsh.utils.NoScrollViewPager;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.jalvavik.shop.utils.SystemBarTintManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseFragmentActivity {
    private RadioGroup radioGroup;//底部主菜单
    private NoScrollViewPager vp_content;//主视图
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Set in initData. connectBluetoothPrinter treats a null mGpService on it as not ready and
     * tries again later.
     */
    private GPPrintUtils gpPrintUtils;//打印机工具

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SystemBarTintManager.setTranslucentStatus(this);

        // initView must run first, because initData uses radioGroup and vp_content.
        initView();
        initData();
        initListener();

        // Any exception from preferences or the push library is swallowed, so the screen still
        // opens.
        try {
            // Registration only happens when a user name is stored. The name becomes the alias,
            // and the user type, turned into a string, becomes the single tag.
            if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getShareUserName())) {
                Set<String> set = new HashSet();
                set.add(SharePreferenceMethodUtils.getShareUserType() + "");

                //调用JPush API设置Alias
                JPushInterface.setAliasAndTags(getApplicationContext(),
                        SharePreferenceMethodUtils.getShareUserName(), set, mAliasCallback);
            }
        } catch (Exception e) {
        }
        /**
         * 每次进来都检测最新版
         */
        checkNewVersion();
    }


    /**
     * All four callbacks are empty, so any prompt or download that follows is left to
     * CheckVersion.
     */
    private void checkNewVersion() {
        new CheckVersion(this).getNewVersion(new VersionCallBackInterface() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void doSure() {

            }

            @Override
            public void doCancel() {

            }
        });
    }

    /**
     * Only logs the outcome of push registration: 0 means success, 6002 means a timeout, and any
     * other code is printed as it is. Nothing is retried.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    System.out.println(logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
            System.out.println("极光error ：" + logs);
        }
    };

    @Override
    public void initView() {
        radioGroup = findViewById(R.id.radiogroup);
        vp_content = findViewById(R.id.vp_content);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // The first button is checked before the listener is attached, so this initial selection
        // does not reach the listener. The page is set directly further down.
        radioGroup.check(R.id.rb_new_order);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Each button maps to a fixed pager index that must match the order in which
                // fragments are added below. An unknown id leaves the page unchanged.
                switch (checkedId) {
                    case R.id.rb_new_order://新订单
                        vp_content.setCurrentItem(0);
                        break;
                    case R.id.rb_prpcessed://已处理
                        vp_content.setCurrentItem(1);
                        break;
                    case R.id.rb_mamagement://运营
                        vp_content.setCurrentItem(2);
                        break;
                    case R.id.rb_mine://我的
                        vp_content.setCurrentItem(3);
                        break;
                    default:
                        break;
                }
            }
        });
        // The order of this list defines the indexes 0 to 3 that the listener above uses.
        List<Fragment> list = new ArrayList<>();
        list.add(new NewOrderFragment());//新订单
        list.add(new HandleFragment());//已处理
        list.add(new ManagementFragment());//运营
        list.add(new MineFragment());//我的
        vp_content.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), list));
        vp_content.setCurrentItem(0);
        // A limit of 4 covers every neighbour of any page, so all four fragments stay alive once
        // loaded instead of being recreated when the page changes.
        vp_content.setOffscreenPageLimit(4);//一次性加载所有的fragment
        boolean isInstall = SharePreferenceMethodUtils.getIsInstalled();
        // On first run the install flag is set, so this block runs only once, and the new-order
        // alarm is switched on by default.
        if (!isInstall) {
            SharePreferenceMethodUtils.putIsInstalled(true);
            SharePreferenceMethodUtils.putNewOrderAlarm(true);
            //首次安装
            SharePreferenceMethodUtils.getNewOrderAlarm();

            DebugUtils.print("首次安装");
        }

        //打印机
        gpPrintUtils = new GPPrintUtils(this);
        //启动连接打印机
        handler.postDelayed(runnable, 100);

        //获取店铺打印设置
        getPrintSetting();

        //获取店铺信息
        getShopInfo();

    }

    /**
     * Only the screen-off event does real work. It starts the order service so polling continues
     * while the device is locked.
     */
    private void initListener() {
        SysScreenListener mSysScreenListener = new SysScreenListener(this);
        //设置监听 返回 解锁
        mSysScreenListener.begin(new SysScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                DebugUtils.print("解锁");
            }

            @Override
            public void onScreenOn() {
                DebugUtils.print("开屏");
            }

            @Override
            public void onScreenOff() {//锁屏
                DebugUtils.print("锁屏--");
                //启动后台轮训服务
                Intent intent = new Intent(MainActivity.this, NewOrderService.class);
                // This action matches the one used in onStop, so both paths start the service the
                // same way.
                intent.setAction("com.jalvavik.service.ORDER_SERVICE");
                // 8.0及以上系统 启动前台服务
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // An exception from startForegroundService is printed and otherwise ignored,
                    // and the service is not started that time.
                    try {
                        startForegroundService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startService(intent);
                }
                DebugUtils.print("--锁屏");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with StatService.onPause below, so the statistics library can time each visit to
        // this screen.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen instead of finishing this activity, which keeps
        // it and its listeners alive. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onStop() {
        super.onStop();
        //判断应用是否在后台
        if (!sysCommon.isAppOnForeground(this)) {
            //启动服务
            DebugUtils.print("程序退出到后台");
            Intent intent = new Intent(MainActivity.this, NewOrderService.class);
            intent.setAction("com.jalvavik.service.ORDER_SERVICE");
            // 8.0及以上系统 启动前台服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    startForegroundService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                startService(intent);
            }
        }
    }


    //获取店铺打印设置
    private void getPrintSetting() {
        String shopID = SharePreferenceMethodUtils.getShareShopID();
        // No request is sent when the stored shop ID is empty or "0". For example, after the
        // shop-application login clears the ID, no print settings are fetched.
        if ((!TextUtils.isEmpty(shopID)) && !"0".equalsIgnoreCase(shopID)) {

            ApiMineActions.getPrintSetting(shopID, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (responseInfo != null && responseInfo.result != null) {
                        try {
                            ShopPrintSetting shopPrintSetting = new Gson().fromJson(responseInfo.result, ShopPrintSetting.class);
                            if (shopPrintSetting.getStatus() != null &&
                                    1 - shopPrintSetting.getStatus() == 0) {
                                int isAutoPrint = shopPrintSetting.getInfo().getIsAutoPrint();
                                boolean autoPrint = false;
                                // Auto print is on only when isAutoPrint is 1. Any other value,
                                // such as 0 or 2, stores false.
                                if (1 - isAutoPrint == 0) {
                                    autoPrint = true;
                                }
                                // The count is stored as text, so 2 becomes "2".
                                SharePreferenceMethodUtils.putPrintNum("" + shopPrintSetting.getInfo().getPrintCount());
                                SharePreferenceMethodUtils.putPrintNote(shopPrintSetting.getInfo().getPrintNote());
                                SharePreferenceMethodUtils.putNewOrderAutoPrint(autoPrint);
                                DebugUtils.print("打印设置:" + responseInfo.result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Network failures are ignored and the previously stored settings remain.
                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        }
    }


    //获取店铺信息
    private void getShopInfo() {
        String shopID = SharePreferenceMethodUtils.getShareShopID();
        // Unlike getPrintSetting, this request is sent even when the shop ID is empty or "0".
        ApiManagementActions.getShopInfo(shopID, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("店铺设置：" + responseInfo.result);

                if (responseInfo != null && (!TextUtils.isEmpty(responseInfo.result))) {
                    try {
                        ShopDecorationBean shopDecorationBean = new Gson().fromJson(responseInfo.result, ShopDecorationBean.class);
                        // The stored flag is only updated when status is 1 and info is present.
                        if (null != shopDecorationBean && 1 == shopDecorationBean.getStatus() && null != shopDecorationBean.getInfo()) {
                            int autoApply = shopDecorationBean.getInfo().getAutoApply();//		是否自动接单(0:否   1:是)
                            // Stored as text, so 1 is saved as "1" and 0 as "0".
                            SharePreferenceMethodUtils.putShareNewOrderAutoApply(autoApply + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    /**
     * 打开打印机连接
     */
    private void connectBluetoothPrinter() {

        int rel = 0;
        // While the service is null, the runnable is posted again after 1000 ms. This loop
        // continues until the service appears or onDestroy removes the callback.
        if (gpPrintUtils.mGpService == null) {
            handler.postDelayed(runnable, 1000);
        } else {
            try {
                int printID = SharePreferenceMethodUtils.getPrintPrinterID();
                int portType = SharePreferenceMethodUtils.getPrintPortType();
                String btAddress = SharePreferenceMethodUtils.getPrintBluetoothAddress();
                // With no saved Bluetooth address the method returns quietly, and no further retry
                // is scheduled.
                if (!TextUtils.isEmpty(btAddress)) {
                    rel = gpPrintUtils.mGpService.openPort(printID, portType, btAddress, 0);
                } else {
                    return;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                // A remote failure is given FAILED's ordinal, so it goes through the same
                // reporting as openPort's result.
                rel = GpCom.ERROR_CODE.FAILED.ordinal();
            }

            // The int that openPort returns is used as an index into ERROR_CODE.values(), so it
            // must be a valid ordinal of that enum.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            // SUCCESS shows no toast, DEVICE_ALREADY_OPEN is reported as a successful connection,
            // and any other code shows its error text.
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                if (r == GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN) {
                    ToastUtil.showToast(this, "连接打印成功");
                } else {
                    ToastUtil.showToast(this, GpCom.getErrorText(r));
                }
            }
            DebugUtils.print("打印机已尝试连接：" + r);


        }
    }

    /**
     * The handler is created while the activity is set up on the main thread, so the retries and
     * their toasts run on the UI thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable =
            new Runnable() {
                public void run() {
                    DebugUtils.print("打印机尝试重新连接");
                    connectBluetoothPrinter();
                }
            };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending retry, so the connection loop does not call into this activity after
        // it is destroyed.
        handler.removeCallbacks(runnable);
    }


}
