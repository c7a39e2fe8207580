/*
 * Builds the operations page: five entry buttons that open management screens, plus either the
 * group-buy panel or the shop's image groups. When the saved group-module flag is "1", the grid is
 * hidden, GroupBuyFragment goes into fl_group and setup stops there, so no image adapter or image
 * request is made. Otherwise the image groups load from the shop-info call into a list shared with
 * the grid adapter, and deleting a group reloads that list from the server. The wallet entry
 * fetches the balance first, then opens the withdrawal screen.
 */
package com.jalvavik.bdsh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.eltalin.paiyidashop.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.jalvavik.bdsh.activity.management.BusinessActivity;
import com.jalvavik.bdsh.activity.management.ChooseReleaseActivity;
import com.jalvavik.bdsh.adapter.ShopDecorationPicAdapter;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.api.ApiMineActions;
import com.jalvavik.bdsh.bean.CommonRequestResultBean;
import com.jalvavik.bdsh.bean.ShopDecorationBean;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.shop.activity.WalletPopActivityV2;
import com.jalvavik.shop.activity.manager.GoodsActivityV2;
import com.jalvavik.shop.activity.manager.ShopBannerActivity;
import com.jalvavik.shop.fragment.GroupBuyFragment;
import com.jalvavik.shop.utils.GoodsUtils;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营：各管理页面的入口，及店铺图片分组
 */
public class ManagementFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared with the grid adapter and refilled in place by getShopImages; used only when the
     * group module is off.
     */
    private List<ShopDecorationBean.InfoBean.ShopImagesBean> images = new ArrayList<ShopDecorationBean.InfoBean.ShopImagesBean>();
    /**
     * Stays null when the group module is on, because onCreateView returns before creating it.
     */
    private ShopDecorationPicAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_management, container, false);
        int[] entries = {R.id.tv_goods, R.id.tv_category, R.id.tv_banner, R.id.tv_business, R.id.tv_wallet};
        // Every id in entries must exist in fragment_management; otherwise findViewById returns
        // null and this call throws.
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        if ("1".equals(SharePreferenceMethodUtils.getIsShowGroupModule())) {
            //开启团购模块时在图片分组处显示团购管理
            view.findViewById(R.id.gv_images).setVisibility(View.GONE);
            // Adding only when fl_group holds no fragment keeps a recreated view from getting a
            // second GroupBuyFragment.
            if (getChildFragmentManager().findFragmentById(R.id.fl_group) == null) {
                getChildFragmentManager().beginTransaction().add(R.id.fl_group, new GroupBuyFragment()).commit();
            }
            return view;
        }
        adapter = new ShopDecorationPicAdapter(getActivity(), images);
        adapter.setmClickPublishDelete(new ShopDecorationPicAdapter.ClickPublishDelete() {
            @Override
            public void clickPublishDelete(int position) {
                // Maps the row position to the group id through the same list the grid shows.
                deleteImageType(images.get(position).getId());
            }
        });
        ((GridView) view.findViewById(R.id.gv_images)).setAdapter(adapter);
        getShopImages();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goods://商品管理
                startActivity(new Intent(getActivity(), GoodsActivityV2.class)
                        .putExtra(GoodsActivityV2.EXTRA_CODE.I_ORDER_TYPE, GoodsActivityV2.EXTRA_CODE_VALUE.TYPE_SHOP));
                break;
            case R.id.tv_category://分类管理
                GoodsUtils.gotoGoodsType(getActivity(), ChooseReleaseActivity.TYPE_VALUE.TYPE_GUANLI,
                        ChooseReleaseActivity.EXTRA_CODE_VALUE.TYPE_SHOP, ChooseReleaseActivity.LEVEL_CODE_VALUE.LEVEL_FIRST, null, null);
                break;
            case R.id.tv_banner://店铺轮播图
                startActivity(new Intent(getActivity(), ShopBannerActivity.class));
                break;
            case R.id.tv_business://营业时间
                startActivity(new Intent(getActivity(), BusinessActivity.class));
                break;
            case R.id.tv_wallet://提现
                gotoWalletPop();
                break;
            default:
                break;
        }
    }

    /**
     * 取钱包余额后打开提现页，账户取上次提现的渠道，没有时取已绑定的第一个，并记为上次提现的渠道
     */
    private void gotoWalletPop() {
        ApiMineActions.getBlance(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject result = new JsonParser().parse(responseInfo.result).getAsJsonObject();
                // Any status other than 1 shows the error field and opens nothing.
                if (result.get("status").getAsInt() != 1) {
                    ToastUtil.showToast(getActivity(), result.get("error").getAsString());
                    return;
                }
                JsonObject wallet = result.getAsJsonObject("info");
                JsonObject accounts = wallet.getAsJsonObject("accounts");
                // The saved channel is preferred; if the reply has no account under it, the first
                // account key in the reply is used. Example: saved "A" with accounts {"B":…,"C":…}
                // gives "B".
                String type = SharePreferenceMethodUtils.getLastPopType();
                if (!accounts.has(type) && accounts.size() > 0) {
                    type = accounts.keySet().iterator().next();
                }
                Intent intent = new Intent(getActivity(), WalletPopActivityV2.class);
                intent.putExtra(WalletPopActivityV2.EXTRA_CODE.D_MONEY, wallet.get("money").getAsDouble());
                intent.putExtra(WalletPopActivityV2.EXTRA_CODE.D_FC_MONEY, wallet.get("fcMoney").getAsDouble());
                // Read as text, unlike the two money values, which are read as doubles.
                intent.putExtra(WalletPopActivityV2.EXTRA_CODE.S_MONEY_POP_TIMES, wallet.get("monthPopTimes").getAsString());
                // Still false when accounts is empty and nothing matched. The screen then opens
                // with balances only, without name or number extras.
                if (accounts.has(type)) {
                    // Saving here makes the chosen channel the preferred one on the next
                    // withdrawal.
                    SharePreferenceMethodUtils.putLastPopType(type);
                    JsonObject account = accounts.getAsJsonObject(type);
                    intent.putExtra(WalletPopActivityV2.EXTRA_CODE.S_NAME, account.get("name").getAsString());
                    intent.putExtra(WalletPopActivityV2.EXTRA_CODE.S_NUMBER, account.get("number").getAsString());
                }
                startActivity(intent);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * 店铺信息中的图片分组
     */
    private void getShopImages() {
        ApiManagementActions.getShopInfo(SharePreferenceMethodUtils.getShareShopID(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ShopDecorationBean bean;
                try {
                    // A reply that is not valid JSON for the bean is dropped silently, leaving the
                    // current groups on screen.
                    bean = new Gson().fromJson(responseInfo.result, ShopDecorationBean.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                // Cleared before the status check, so a reply whose status is not 1, or that has
                // no image groups, empties the grid.
                images.clear();
                if (bean.getStatus() == 1 && bean.getInfo().getShopImages() != null) {
                    images.addAll(bean.getInfo().getShopImages());
                }
                adapter.notifyDataSetChanged();
            }

            // A network failure is ignored here, unlike the other calls in this class, and the
            // grid keeps its rows.
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * 删除图片分组，成功后重新加载
     */
    private void deleteImageType(int typeId) {
        // The id is sent as its decimal string; for example, 12 becomes "12".
        ApiManagementActions.deleteImageType(typeId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean resultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (resultBean.getStatus() == 1) {
                    // The whole list is fetched again rather than removing the row locally, so
                    // after a delete the grid reflects the server's groups.
                    getShopImages();
                } else {
                    ToastUtil.showToast(getActivity(), resultBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), getString(R.string.Network_connection_error));
            }
        });
    }
}
