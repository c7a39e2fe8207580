/*
 * Shows a shop's goods by category: a ListView of first-level categories, an optional horizontal
 * strip of second-level tabs, and a RecyclerView of goods for the chosen category. onCreate builds
 * the views and wires the listeners, then requests the category list. Its callback picks a
 * first-level category and either fills the strip through setHClassData and initHTab or loads
 * goods at once with getGoodsList. The fields categoryId, baseCategoryId, categoryName and
 * secondCategoryName hold the current selection, and the edit screen opened through
 * GoodsUtils.gotoAddEditGoods receives them. Editing, deleting and the release button depend on a
 * stored goods-edit flag, and two CommonEvent keys reload the categories while the activity is
 * registered with EventBus.
 */
package com.jalvavik.shop.activity.manager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.adapter.GoodsCategoryAdapter;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.bean.ChooseReleaseBean;
import com.jalvavik.bdsh.bean.CommonRequestResultBean;
import com.jalvavik.bdsh.bean.GoodsListBean;
import com.jalvavik.bdsh.data.CommonEventKey;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.LanguageUtils;
import com.jalvavik.bdsh.utils.SharePreferenceUtils;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.bdsh.views.GoodsCategoryScrollView;
import com.jalvavik.shop.adapter.goods.CategoryGoodsAdapterV2;
import com.jalvavik.shop.utils.GoodsUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.jalvavik.shop.utils.SystemBarTintManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 商品管理-分类(水平三级栏目)
 */
public class GoodsActivityV2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Intent extra key read in initView; its values are the TYPE_ constants below, and TYPE_SHOP
     * is used when the extra is absent.
     */
    public static class EXTRA_CODE {
        public static String I_ORDER_TYPE = "orderType";//0 商家 1拼团
    }

    public static class EXTRA_CODE_VALUE {
        public static int TYPE_SHOP = 0;
        public static int TYPE_GROUP = 1;
    }

    private TextView tv_main_right;
    private ListView listview;
    private TextView tv_back;
    private TextView tv_main_title;
    private GoodsCategoryScrollView goodsCategoryView;//分类(水平三级栏目）
    private GoodsCategoryAdapter goodsCategoryAdapter;
    /**
     * Read from preferences in initData and sent with every category and goods request.
     */
    private String shopId = "";//商铺id
    /**
     * Only the exact string "1" turns on the second-level strip; any other value, including empty,
     * is handled as first-level only.
     */
    private String hasSecondaryClass = "";//1:二级产品分类 0：一级产品类
    private RecyclerView recyclerView;
    private LinearLayoutManager mManager;
    private CategoryGoodsAdapterV2 categoryGoodsAdapter;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Id sent when loading goods: either the first-level id, the parent id carried by the "All"
     * tab, or a second-level tab's id. It equals baseCategoryId only in the first and second
     * cases.
     */
    private String categoryId = "";
    private String baseCategoryId = "";//一级分类ID
    private String categoryName = "";//一级分类名称
    private String secondCategoryName = "";//二级分类名称
    /**
     * Replaced as a whole by each successful category response and read by position on row clicks
     * and by isHaveSecondCategory.
     */
    private List<ChooseReleaseBean.DataBean> dataBean = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter; getGoodsList clears and refills it, and
     * goodsSelling changes items in place.
     */
    private List<GoodsListBean.DataBean> goodsListBean = new ArrayList<>();
    /**
     * Index of the last clicked first-level row; it is not reset when categories reload, so a
     * reload reads the same index again.
     */
    private int currentTem = 0;
    /**
     * Set from the intent and forwarded to every request and to gotoAddEditGoods.
     */
    private int orderType = 0;//0 商家 1拼团


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_v2);
        SystemBarTintManager.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        // initView must run before initData, because initData uses tv_main_right and recyclerView.
        // The first category request passes an empty id, so the selection comes from the response.
        initView();
        initData();
        setOnclick();
        getGoodsCategoryList("");
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        goodsCategoryView = (GoodsCategoryScrollView) findViewById(R.id.goodsCategoryView);
        listview = (ListView) findViewById(R.id.listview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(R.string.Management));
        tv_main_right.setText(getResources().getString(R.string.Release_Goods));
        tv_back.setOnClickListener(this);
        listview.setOnItemClickListener(this);
        // Read here so it is set before initData's listeners and the first request use it.
        orderType = getIntent().getIntExtra(EXTRA_CODE.I_ORDER_TYPE, EXTRA_CODE_VALUE.TYPE_SHOP);

    }

    @Override
    public void initData() {
        mManager = new LinearLayoutManager(mContext);
        sharePreferenceUtils = new SharePreferenceUtils(this);
        shopId = SharePreferenceMethodUtils.getShareShopID();
        hasSecondaryClass = SharePreferenceMethodUtils.getHasSecondaryClass();
        categoryGoodsAdapter = new CategoryGoodsAdapterV2(this, new CategoryGoodsAdapterV2.CategoryGoodsListener() {
            @Override
            public void onSelected(int adapterPosition, GoodsListBean.DataBean itemData) {

            }

            @Override
            public void edit(int adapterPosition, GoodsListBean.DataBean itemData) {
                String shopHasGoodsEdit = SharePreferenceMethodUtils.getShopHasGoodsEdit();
                // The test reduces to "flag rejected by isNotNull, or flag not equal to "0"
                // ignoring case". For example "1" passes and "0" blocks, so a flag of "0" makes
                // item edits do nothing.
                if (!ValidateUtil.isNotNull(shopHasGoodsEdit) ||
                        (ValidateUtil.isNotNull(shopHasGoodsEdit) && !"0".equalsIgnoreCase(shopHasGoodsEdit))) {
                    // The name is resolved for each item while the "All" tab, whose id is the
                    // first-level id, is shown. The lookup must finish before gotoAddEditGoods,
                    // because that call receives secondCategoryName.
                    if (hasSecondaryClass.equals("1") && categoryId.equals(baseCategoryId)) {//二级商品分类
                        isHaveSecondCategory(itemData.getCategoryId());
                    }
                    // categoryName is the first-level name; secondCategoryName is the one found
                    // just above, or the name set when a specific tab was picked.
                    GoodsUtils.gotoAddEditGoods(GoodsActivityV2.this, "", "modify", itemData.getShopId() + "", itemData.getCategoryId() + "", categoryName, itemData.getId() + "", orderType, secondCategoryName, baseCategoryId);
                }
            }

            @Override
            public void delete(int adapterPosition, GoodsListBean.DataBean itemData) {
                String shopHasGoodsEdit = SharePreferenceMethodUtils.getShopHasGoodsEdit();
                if (!ValidateUtil.isNotNull(shopHasGoodsEdit) ||
                        (ValidateUtil.isNotNull(shopHasGoodsEdit) && !"0".equalsIgnoreCase(shopHasGoodsEdit))) {
                    // deleteGoods reloads the current category's goods on success, so nothing is
                    // removed from the list here.
                    deleteGoods(itemData.getId());
                }
            }
        });
        String shopHasGoodsEdit = SharePreferenceMethodUtils.getShopHasGoodsEdit();
        // Same flag as the item callbacks. INVISIBLE hides the release button but keeps its space
        // in the title bar.
        if (ValidateUtil.isNotNull(shopHasGoodsEdit) && "0".equalsIgnoreCase(shopHasGoodsEdit)) {
            tv_main_right.setVisibility(View.INVISIBLE);
        } else {
            tv_main_right.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(mManager);
        recyclerView.setAdapter(categoryGoodsAdapter);
        // A row click follows the same gate and second-level lookup as the edit callback, then
        // opens the same modify screen.
        categoryGoodsAdapter.setOnItemClickListener(new CategoryGoodsAdapterV2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, GoodsListBean.DataBean data, int position) {
                String shopHasGoodsEdit = SharePreferenceMethodUtils.getShopHasGoodsEdit();
                if (!ValidateUtil.isNotNull(shopHasGoodsEdit) ||
                        (ValidateUtil.isNotNull(shopHasGoodsEdit) && !"0".equalsIgnoreCase(shopHasGoodsEdit))) {
                    if (hasSecondaryClass.equals("1") && categoryId.equals(baseCategoryId)) {//二级商品分类
                        isHaveSecondCategory(data.getCategoryId());
                    }
                    GoodsUtils.gotoAddEditGoods(GoodsActivityV2.this, "", "modify", data.getShopId() + "", data.getCategoryId() + "", categoryName, data.getId() + "", orderType, secondCategoryName, baseCategoryId);
                }
            }

            @Override
            public void onShelfClick(int isSelling, int position, Long id) {
                // The adapter supplies the target state (1 for listed, anything else for removed)
                // and the goods id.
                goodsSelling(isSelling, position, id);
            }
        });
    }

    /**
     * 菜品是否属于二级分类
     */
    private void isHaveSecondCategory(int categoryId) {
        // Cleared first so that a name from an earlier item is not passed on when no child
        // matches.
        secondCategoryName = "";
        if (dataBean == null || dataBean.size() <= 0) {
            return;
        }
        // The first-level entry is found by comparing its id as a string with baseCategoryId; only
        // that entry's children are searched.
        for (int j = 0; j < dataBean.size(); j++) {
            if (baseCategoryId.equals(dataBean.get(j).getId() + "")) {
                List<ChooseReleaseBean.DataBean.GoodsCategoryVOListBean> dataList = dataBean.get(j).getGoodsCategoryVOList();
                if (dataList == null || dataList.size() <= 0) {
                    return;
                }
                for (int i = 0; i < dataList.size(); i++) {
                    ChooseReleaseBean.DataBean.GoodsCategoryVOListBean data = dataList.get(i);
                    Long id = data.getId();
                    // The Long is unboxed and the int widened, so the subtraction is numeric: id
                    // 12L and categoryId 12 give 0 and match.
                    if (id != null && (id - categoryId) == 0) {//说明是二级
                        secondCategoryName = data.getName();
                        break;
                    }
                }
                // Stops after the matching first-level entry, whether or not a child matched.
                break;
            }
        }

    }

    /**
     * 设置商品更多分类数据（全部也是属于二级分类）
     */
    private void setHClassData(ChooseReleaseBean.DataBean dataBean) {
        List<ChooseReleaseBean.DataBean.GoodsCategoryVOListBean> dataList = dataBean.getGoodsCategoryVOList();
        if (dataList != null && dataList.size() > 0) {
            // The "All" entry built below carries the parent's own id, so picking it loads every
            // good under that first-level category.
            if (dataList.get(0).getId() != dataBean.getId()) {//id不相等，说明需要加入"全部"
                ChooseReleaseBean.DataBean.GoodsCategoryVOListBean temp = new ChooseReleaseBean.DataBean.GoodsCategoryVOListBean();
                temp.setName(getResources().getString(R.string.All));
                temp.setId(dataBean.getId());
                dataList.add(0, temp);//添加到第一个

            }
            initHTab(dataList);
            goodsCategoryView.setVisibility(View.VISIBLE);
        } else {
            // With no children the strip is hidden and both ids become the first-level id, so the
            // edit lookup finds no second-level name.
            goodsCategoryView.setVisibility(View.GONE);
            //一级菜品
            categoryId = dataBean.getId() + "";
            baseCategoryId = dataBean.getId() + "";
            getGoodsList();
        }
    }

    /**
     * 初始化和设置水平三级分类数据
     */
    private void initHTab(List<ChooseReleaseBean.DataBean.GoodsCategoryVOListBean> arrayList) {
        // Index 0, which is "All" when it was inserted, is selected and its goods are loaded
        // straight away. Each call sets a new listener on the strip.
        goodsCategoryView.setClassData(arrayList);
        categoryId = arrayList.get(0).getId() + "";
        getGoodsList();
        goodsCategoryView.setOnItemSelected(new GoodsCategoryScrollView.OnItemSelected() {
            @Override
            public void onItemSelected(ChooseReleaseBean.DataBean.GoodsCategoryVOListBean data, int pos) {
                // baseCategoryId stays unchanged here, so the edit lookup runs only while the
                // "All" tab is selected.
                categoryId = data.getId() + "";
                String allName = getResources().getString(R.string.All);
                String name = data.getName();
                // A tab with no name, or the "All" tab, clears the second-level name. In English
                // the raw getNameLang value is used, without the LanguageUtils.getGsonString step
                // used for first-level names.
                if (TextUtils.isEmpty(name) || allName.equals(name)) {
                    secondCategoryName = "";
                } else {
                    String curLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
                    if (!TextUtils.isEmpty(curLanguage) && curLanguage.equals("en")) {//英文版
                        secondCategoryName = data.getNameLang();
                    } else {
                        secondCategoryName = data.getName();
                    }
                }
                getGoodsList();
            }
        });
    }


    private void setOnclick() {
        //发布
        tv_main_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode passes null ids and empty names and uses the shorter overload, which
                // takes no second-level name or base id.
                GoodsUtils.gotoAddEditGoods(GoodsActivityV2.this,"", "add", null, null, "", null, orderType);//0 商家 1拼团
            }
        });
    }

    /**
     * 商品上下架
     */
    private void goodsSelling(int selling, int posin, Long id) {
        // Ids and the selling state are sent as strings; on success only the local flag changes.
        ApiManagementActions.goodsSelling(id + "", selling + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Status 1 means success. Any other status shows the server's error text, and the
                // list is left unchanged.
                if (1 == bean.getStatus()) {
                    // A value of 1 means the good was listed; any other value shows the removed
                    // message.
                    if (1 == selling) {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.Listed_successfully));
                    } else {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.Removed_successfully));

                    }
                    // The item is found by its id, since the list may have been reloaded since the
                    // click. Only the local flag is changed and the adapter refreshed; the list is
                    // not reloaded from the server.
                    for (GoodsListBean.DataBean dataBean : goodsListBean) {
                        if (id.equals(dataBean.getId())) {
                            dataBean.setIsSelling(selling);
                        }
                    }
                    categoryGoodsAdapter.setData(goodsListBean);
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


    /**
     * 删除商品
     */
    private void deleteGoods(Long goodId) {
        ApiManagementActions.getGoodsDelete(goodId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    // Reloads with the categoryId current when the response arrives, which is the
                    // category still being shown.
                    getGoodsList();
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

    private void getGoodsCategoryList(String etCateId) {
        // etCateId is not sent to the server; it is only applied after the response.
        ApiManagementActions.getGoodsCategoryList(shopId, orderType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gsonn = new Gson();
                ChooseReleaseBean chooseReleaseBean = gsonn.fromJson(responseInfo.result, ChooseReleaseBean.class);
                if (1 == chooseReleaseBean.getStatus()) {
                    dataBean = chooseReleaseBean.getData();
                    // A new adapter is created on every response, which clears the highlight; it
                    // is set again further down only for reloads that pass an id.
                    goodsCategoryAdapter = new GoodsCategoryAdapter(mContext, dataBean);
                    listview.setAdapter(goodsCategoryAdapter);
                    if (dataBean != null && dataBean.size() > 0) {
                        // By default the first category in the response is selected; a reload
                        // keeps the highlighted one (currentTem). Its name follows the UI language.
                        categoryId = dataBean.get(0).getId() + "";
                        baseCategoryId = dataBean.get(0).getId() + "";
                        String curLanguage = SharePreferenceMethodUtils.getSysSameLanguage();
                        if (!TextUtils.isEmpty(curLanguage) && curLanguage.equals("en")) {//英文版
                            categoryName = LanguageUtils.getGsonString(dataBean.get(currentTem).getNameLang());
                        } else {
                            categoryName = dataBean.get(currentTem).getName();
                        }
                        secondCategoryName = "";
                        // A non-empty etCateId replaces both ids. It comes from an event-triggered
                        // reload that passes the first-level category that was current before.
                        if (!TextUtils.isEmpty(etCateId)) {
                            categoryId = etCateId;
                            baseCategoryId = etCateId;
                        }
                        // The strip is shown first; setHClassData hides it again when the chosen
                        // category has no children.
                        if ("1".equals(hasSecondaryClass)) {//二级商品分类
                            goodsCategoryView.setVisibility(View.VISIBLE);
                            setHClassData(dataBean.get(currentTem));
                        } else {//一级商品分类
                            // Loads with categoryId, which is the passed id when one was given.
                            getGoodsList();
                        }

                    }
                    // Restores the highlight on the row clicked before the reload.
                    if (!TextUtils.isEmpty(etCateId)) {
                        goodsCategoryAdapter.setSelectItem(currentTem);
                    }
                    goodsCategoryAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(mContext, chooseReleaseBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 根据分类放回餐品列表
     */
    private void getGoodsList() {
        // The categoryId in effect at call time is sent; the callback replaces whatever list is
        // shown.
        ApiManagementActions.getGoodsList(shopId, categoryId, orderType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                GoodsListBean goodsListReponse = gson.fromJson(responseInfo.result, GoodsListBean.class);
                if (1 == goodsListReponse.getStatus()) {
                    // Cleared before refilling, so a successful response with no data empties the
                    // list.
                    goodsListBean.clear();
                    if (goodsListReponse.getData() != null && goodsListReponse.getData().size() > 0) {
                        goodsListBean.addAll(goodsListReponse.getData());
                    }
                    categoryGoodsAdapter.setData(goodsListBean);
                } else {
                    ToastUtil.showToast(mContext, goodsListReponse.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }


    /**
     * EventBus delivers this on the main thread. Keys 6 and 69 both reload the categories and keep
     * the current first-level category; other keys are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case CommonEventKey.releasegoods:
                // baseCategoryId is read when the event arrives; while it is still empty, the
                // reload uses the defaults from the response.
                getGoodsCategoryList(baseCategoryId);
                break;
            case CommonEventKey.HUODONG_GOODS:
                getGoodsCategoryList(baseCategoryId);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button uses this listener; the release button has its own from setOnclick.
        switch (v.getId()) {
            case R.id.tv_back://返回
                onBackPressed();
                break;
        }
    }

    /**
     * 商品分类点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a null list is checked; position comes from the ListView built on the same
        // dataBean.
        if (dataBean != null) {
            currentTem = position;
            goodsCategoryAdapter.setSelectItem(position);
            goodsCategoryAdapter.notifyDataSetChanged();
            categoryId = dataBean.get(position).getId() + "";
            baseCategoryId = dataBean.get(position).getId() + "";
            // The "en".equals form returns false for a null language setting, so the plain name is
            // used then.
            categoryName = "en".equals(SharePreferenceMethodUtils.getSysSameLanguage()) ? LanguageUtils.getGsonString(dataBean.get(position).getNameLang()) : dataBean.get(position).getName();
            // A new first-level category makes any earlier second-level name out of date.
            secondCategoryName = "";
            if ("1".equals(hasSecondaryClass)) {//二级商品分类
                goodsCategoryView.setVisibility(View.VISIBLE);
                setHClassData(dataBean.get(position));
            } else {//一级商品分类
                getGoodsList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
