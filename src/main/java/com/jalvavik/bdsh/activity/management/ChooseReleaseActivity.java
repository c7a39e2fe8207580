/*
 * Shows a shop's goods categories in a list and lets the user either manage them or pick one to
 * return to the caller. initView reads the order type, level, mode and any passed sub-category
 * list from the intent, then initData builds the adapter with that level. A first-level screen
 * loads its list from the server. A second-level screen converts the list it was handed and shows
 * that. Picks are sent back through EventBus. The same bus delivers the "category added" event,
 * which refreshes or closes the screen.
 */
package com.jalvavik.bdsh.activity.management;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.CheckVersionV2.ObjectUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.adapter.ChooseReleaseAdapter;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.bean.ChooseReleaseBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.DebugUtils;
import com.jalvavik.bdsh.utils.LanguageUtils;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.activity.good.GoodsBannerActivity;
import com.jalvavik.shop.utils.GoodsUtils;
import com.jalvavik.shop.utils.ManagementUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.jalvavik.shop.utils.SystemBarTintManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChooseReleaseActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back;
    private TextView tv_main_title;
    private TextView tv_main_right;
    private RecyclerView recyclerView;
    private ChooseReleaseAdapter adapter;
    private SharePreferenceUtils sharePreferenceUtils;
    private LinearLayoutManager mManager;
    /**
     * Sub-categories handed in by the caller for a second-level screen. initView replaces this
     * with the intent extra, so it is null when no list was passed.
     */
    private List<ChooseReleaseBean.DataBean.GoodsCategoryVOListBean> categoryVOListBeans = new ArrayList<>();
    /**
     * Second-level rows converted to the adapter's DataBean type in onCreate. At the first level
     * the adapter gets the server's DataBean list directly, and this list stays empty.
     */
    private List<ChooseReleaseBean.DataBean> dataBeans = new ArrayList<>();
    private String shopId = "";
    private int orderType = 0;//orderType 0：商品 1：单品/组合商品
    private String categoryId = "";
    private int level = 1;//level  1:一级分类 2:二级分类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_release);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registered before any data loads so the add event from the new-category screen reaches
        // onEventMainThread. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run first: it reads level and orderType from the intent, and initData
        // builds the adapter with that level.
        initView();
        initData();
        // A difference of zero means level equals LEVEL_SECONDARY (2). A second-level screen shows
        // the list it was given and makes no server request.
        if(LEVEL_CODE_VALUE.LEVEL_SECONDARY - level == 0){//2级分类,重新数据结构赋值给适配器
            // Replaces the title set in initView.
            tv_main_title.setText(getResources().getString(R.string.Secondary_Category));
            if(ValidateUtil.isAbsList(categoryVOListBeans)){
                for (int i=0; i<categoryVOListBeans.size(); i++){
                    ChooseReleaseBean.DataBean dataBean = new ChooseReleaseBean.DataBean();
                    try {
                        // Copies each sub-category's fields onto a fresh DataBean, because the
                        // adapter is fed DataBean lists.
                        ObjectUtils.copyPropertiesExclude(categoryVOListBeans.get(i), dataBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a copy error the converted list is discarded and the loop stops.
                        dataBeans = null;
                        break;
                    }
                    dataBeans.add(dataBean);
                }
            }
            if(ValidateUtil.isAbsList(dataBeans)){
                adapter.setData(dataBeans);
            }
        }else {
            // First level: the list comes from the server for this shop and order type.
            getGoodsCategoryList();
        }
    }

    //获取商品类别列表
    private void getGoodsCategoryList() {
        // The reply arrives in the callback. On success the adapter's data is replaced as a whole,
        // so calling this again after an add refreshes the list.
        ApiManagementActions.getGoodsCategoryList(shopId, orderType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("商品类别列表" + responseInfo.result.toString());
                Gson gson = new Gson();
                ChooseReleaseBean bean = gson.fromJson(responseInfo.result, ChooseReleaseBean.class);
                // Status 1 marks success. Any other status shows the server's error text and
                // leaves the current list as it was.
                if (1 == bean.getStatus()) {
                    adapter.setData(bean.getData());
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));

            }
        });
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_right.setText(getResources().getString(R.string.New));
        tv_back.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        // With no extras, the defaults are goods (TYPE_SHOP, 0) and first level (LEVEL_FIRST, 1).
        orderType = getIntent().getIntExtra(EXTRA_CODE.I_ORDER_TYPE, EXTRA_CODE_VALUE.TYPE_SHOP);
        level = getIntent().getIntExtra(EXTRA_CODE.I_LEVEL, LEVEL_CODE_VALUE.LEVEL_FIRST);
        categoryId = getIntent().getStringExtra(EXTRA_CODE.S_CATEGORY_ID);
        categoryVOListBeans = (List<ChooseReleaseBean.DataBean.GoodsCategoryVOListBean>) getIntent().getSerializableExtra(EXTRA_CODE.O_DATA);
        // Type "guanli" puts the screen in management mode. A tapped row then opens the edit
        // screen instead of returning a choice.
        if (TYPE_VALUE.TYPE_GUANLI.equals(getIntent().getStringExtra(EXTRA_CODE.S_TYPE))) {
            tv_main_title.setText(getResources().getString(R.string.Items_Categories));
        } else {
            tv_main_title.setText(getResources().getString(R.string.Categories));
        }
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        shopId = SharePreferenceMethodUtils.getShareShopID();
        mManager = new LinearLayoutManager(mContext);
        adapter = new ChooseReleaseAdapter(this, level, new ChooseReleaseAdapter.ChooseReleaseListener() {
            @Override
            public void edit(int pos, ChooseReleaseBean.DataBean item) {
                // A stored flag of "0" hides the New button. The same check runs here, on
                // selection in management mode, and once in initData.
                String shopHasGoodsEdit = SharePreferenceMethodUtils.getShopHasGoodsEdit();
                if(ValidateUtil.isNotNull(shopHasGoodsEdit) && "0".equalsIgnoreCase(shopHasGoodsEdit)){
                    tv_main_right.setVisibility(View.GONE);
                }
                ManagementUtils.gotoGoodsModifyOrDel(ChooseReleaseActivity.this,
                        item.getName(),  LanguageUtils.getGsonString(item.getNameLang()),
                        item.getDescs(), item.getDescsLang(), ""+item.getShopId(),
                        item.getOrderNo(), ""+item.getId());
            }

            @Override
            public void onSelected(int pos, ChooseReleaseBean.DataBean item) {
                // The mode is read again from the intent on each tap, not from a stored field.
                if (TYPE_VALUE.TYPE_GUANLI.equals(getIntent().getStringExtra(EXTRA_CODE.S_TYPE))) {
                    String shopHasGoodsEdit = SharePreferenceMethodUtils.getShopHasGoodsEdit();
                    if(ValidateUtil.isNotNull(shopHasGoodsEdit) && "0".equalsIgnoreCase(shopHasGoodsEdit)){
                        tv_main_right.setVisibility(View.GONE);
                    }
                    ManagementUtils.gotoGoodsModifyOrDel(ChooseReleaseActivity.this,
                            item.getName(), LanguageUtils.getGsonString(item.getNameLang()),
                            item.getDescs(), item.getDescsLang(), ""+item.getShopId(),
                            item.getOrderNo(), ""+item.getId());
                } else {
                    //一级分类跳转二级分类数据
                    if (LEVEL_CODE_VALUE.LEVEL_FIRST - level == 0){
                        CommonEvent commonEvent = new CommonEvent(CommonEventKey.chooseReleaselist,"" + item.getId(), item.getName());
                        commonEvent.setObj(item.getGoodsCategoryVOList());
                        EventBus.getDefault().post(commonEvent);
                    } else {
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.SECOND_CATEGORY,"" + item.getId(), item.getName()));
                    }
                    onBackPressed();
                }
            }

            @Override
            public void onSecondarySetting(int pos, ChooseReleaseBean.DataBean item) {
                // Opens category management at the second level for this row, passing its id and
                // its sub-category list.
                GoodsUtils.gotoGoodsType(ChooseReleaseActivity.this, TYPE_VALUE.TYPE_GUANLI,
                        EXTRA_CODE_VALUE.TYPE_SHOP, LEVEL_CODE_VALUE.LEVEL_SECONDARY,
                        ""+ item.getId(), item.getGoodsCategoryVOList());
            }

            @Override
            public void onBannerSetting(int pos, ChooseReleaseBean.DataBean item) {
                //分类横幅管理
                GoodsUtils.gotoGoodsBanner(ChooseReleaseActivity.this,
                        GoodsBannerActivity.EXTRA_CODE_VALUE.TYPE_ADD, item.getId()+"", null);
            }
        });
        recyclerView.setLayoutManager(mManager);
        recyclerView.setAdapter(adapter);
        // Hides the New button at start-up when the stored edit flag is "0".
        String shopHasGoodsEdit = SharePreferenceMethodUtils.getShopHasGoodsEdit();
        if(ValidateUtil.isNotNull(shopHasGoodsEdit) && "0".equalsIgnoreCase(shopHasGoodsEdit)){
            tv_main_right.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus calls this on the main thread for every CommonEvent posted while registered. Only
     * choosereleaseadd is acted on.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case CommonEventKey.choosereleaseadd:
                // A second-level screen has no server request to repeat, since its list came from
                // the intent, so it closes. A first-level screen reloads from the server.
                if(LEVEL_CODE_VALUE.LEVEL_SECONDARY - level == 0){
                    finish();
                } else {
                    getGoodsCategoryList();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_main_right://新建分类
                // These literal keys are the same strings as EXTRA_CODE's values. A change to one
                // side must be matched on the other.
                Intent intent = new Intent(this, EditInfoGoodsActivity.class);
                intent.putExtra("type", "add");
                intent.putExtra("orderType", orderType);
                intent.putExtra("level", level);
                intent.putExtra("categoryId", categoryId+"");
                startActivity(intent);
                break;
        }
    }

    /**
     *  orderType0 商品 1：单品/组合商品
     */
    public static class EXTRA_CODE_VALUE {
        /**
         * Values for the orderType extra: 0 goods, 1 single or combined items.
         */
        public static int TYPE_SHOP = 0;
        public static int TYPE_GROUP = 1;
    }

    /**
     *  level 1:一级分类 2:二级分类
     */
    public static class LEVEL_CODE_VALUE {
        /**
         * Values for the level extra, compared by subtraction elsewhere in this class.
         */
        public static int LEVEL_FIRST = 1;
        public static int LEVEL_SECONDARY = 2;
    }

    public static class TYPE_VALUE {
        public static String TYPE_GUANLI = "guanli";
    }

    public static class EXTRA_CODE {
        public static String I_ORDER_TYPE = "orderType";//分类类型
        public static String S_TYPE = "type";
        public static String I_LEVEL = "level";//判断是否是二级分类
        public static String S_CATEGORY_ID = "categoryId";//一级分类id
        public static String O_DATA = "data";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed screen no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
