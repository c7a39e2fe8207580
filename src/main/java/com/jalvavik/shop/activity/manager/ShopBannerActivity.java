/*
 * Shows the current shop's banner images from the server in a list and lets the user add a new
 * banner, replace one or delete one. onCreate restores saved picker state, initView wires the
 * views, and initData reads the shop id, builds the adapter and loads the list. The add button or
 * a row's edit button sets operationType and bannerId, then opens the photo popup. The camera or
 * gallery result returns to onActivityResult, which compresses the image to photoPath and uploads
 * it as a new or replacement banner. Each add, replace or delete that the server accepts reloads
 * the list.
 */
package com.jalvavik.shop.activity.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.paiyidashop.R;
import com.jalvavik.bdsh.api.ApiManagementActions;
import com.jalvavik.bdsh.base.BaseActivity;
import com.jalvavik.bdsh.bean.BannerBean;
import com.jalvavik.bdsh.bean.CommonRequestResultBean;
import com.jalvavik.bdsh.utils.CommonEvent;
import com.jalvavik.bdsh.utils.CompressImage;
import com.jalvavik.bdsh.utils.DebugUtils;
import com.jalvavik.bdsh.utils.ImagePathUtils;
import com.jalvavik.bdsh.utils.ToastUtil;
import com.jalvavik.bdsh.views.UpdateHeadPopupWindowV2;
import com.jalvavik.shop.adapter.ShopBannerAdapter;
import com.jalvavik.shop.utils.SharePreferenceMethodUtils;
import com.jalvavik.shop.utils.SystemBarTintManager;
import com.jalvavik.shop.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 店铺轮播图
 *
 */
public class ShopBannerActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back;
    private TextView tv_main_title;
    private TextView tv_add;
    private RecyclerView listview;
    private RelativeLayout rl_empty;

    private ShopBannerAdapter shopBannerAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced only when the server returns a list that passes the list check; row positions from
     * the adapter index into it, so it must hold the same list the adapter shows.
     */
    private List<BannerBean.DataBean> bannerData = new ArrayList<>();
    private String shopId = "";
    /**
     * Sent unchanged with every add and replace call; nothing in this class assigns it again.
     */
    private String orderNo = "0";
    /**
     * Set from the tapped row on edit or delete, and read again in onActivityResult when a
     * replacement image comes back.
     */
    private String bannerId = "";
    /**
     * Stays empty here and is passed as-is to addShopBanner.
     */
    private String categoryId = "";
    /**
     * Empty means a result adds a new banner, and TYPE_MODIFY means it replaces the banner in
     * bannerId; set before the picker opens and read after it returns.
     */
    private String operationType = "";

    /*上传照片所需参数*/
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_TUKU = 3;// 图库
    private static final int PHOTO_REQUEST_CUT = 5;// 结果
    /**
     * A timestamp from getNowTime plus ".png" when an option is tapped, replaced by a ".jpg" name
     * for gallery results.
     */
    private String imageName;
    /**
     * Full path createPhotoFile + "/" + imageName; the camera writes its photo here, and gallery
     * images are compressed into it.
     */
    private String photoPath;
    /**
     * The target directory, computed once when the activity object is built.
     */
    private String createPhotoFile = ImagePathUtils.createPhotoFile();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_banner);
        SystemBarTintManager.setTranslucentStatus(this);
        // Paired with the unregister in onDestroy; the empty onEventMainThread below is this
        // class's subscriber method.
        EventBus.getDefault().register(this);
        // The photo path and the replace choice come back after the system recreated this screen
        // while the camera or picker was open.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            operationType = savedInstanceState.getString("operationType");
            bannerId = savedInstanceState.getString("bannerId");
        }
        // initView must run first because initAdapter uses listview and layoutManager, which are
        // created there.
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three values are all that onActivityResult needs to finish an add or replace if
        // the activity is rebuilt while the camera or picker is open; imageName is not needed
        // because photoPath already holds the full path.
        outState.putString("photoPath", photoPath);
        outState.putString("operationType", operationType);
        outState.putString("bannerId", bannerId);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_add = (TextView) findViewById(R.id.tv_add);
        listview = (RecyclerView) findViewById(R.id.listview);
        rl_empty = (RelativeLayout) findViewById(R.id.rl_empty);

        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(R.string.Store_Carousel));

        tv_back.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        // Created here but attached to the list only in initAdapter.
        layoutManager = new LinearLayoutManager(this);
    }

    @Override
    public void initData() {
        // Read from shared preferences; the list load, add and replace calls all send it.
        shopId = SharePreferenceMethodUtils.getShareShopID();
        initAdapter();
        getBannerList();
    }

    private void initAdapter() {
        shopBannerAdapter = new ShopBannerAdapter(this);
        listview.setAdapter(shopBannerAdapter);
        listview.setLayoutManager(layoutManager);
        // Edit marks the next image result as a replacement of the tapped banner and opens the
        // popup anchored on tv_add; delete calls the server at once with no confirmation step.
        shopBannerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_edit:
                        operationType = EXTRA_CODE_VALUE.TYPE_MODIFY;
                        // Appending "" turns the id into the string form the API calls take.
                        bannerId = bannerData.get(position).getId() + "";
                        takePhoto(tv_add);
                        break;
                    case R.id.tv_delete:
                        bannerId = bannerData.get(position).getId() + "";
                        deleteBanner(bannerId);
                        break;
                }
            }
        });

    }

    private void getBannerList() {
        ApiManagementActions.getBannerList(shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                // A missing response or empty body leaves the list and empty view as they were.
                if (!ValidateUtil.isNull(responseInfo) && !ValidateUtil.isNull(responseInfo.result)) {
                    BannerBean bannerBean = gson.fromJson(responseInfo.result,BannerBean.class);
                    if (!ValidateUtil.isNull(bannerBean)) {
                        // When the list check passes the list is shown; otherwise the empty
                        // placeholder is shown instead.
                        if (ValidateUtil.isAbsList(bannerBean.getData())) {
                            rl_empty.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                            // The same list object goes to both the field and the adapter, so
                            // click positions match the rows shown.
                            bannerData = bannerBean.getData();
                            shopBannerAdapter.setNewData(bannerData);
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopBannerActivity.this, getResources().getString(R.string.Network_connection_error));
            }
        });

    }

    /*调用照相机返回图片文件*/
    private void takePhoto(View v) {

        // The album option is enabled only when the stored flag equals "1" (case-insensitive) and
        // an album parameter is stored; for example, a flag of "0" leaves hasAlbum false.
        String hasAlbumStr = SharePreferenceMethodUtils.getHasShopAlbum();
        boolean hasAlbum = false;
        String albumParam = SharePreferenceMethodUtils.getShopAlbumParam();
        if (ValidateUtil.isNotNull(hasAlbumStr) && "1".equalsIgnoreCase(hasAlbumStr)
                && ValidateUtil.isNotNull(albumParam)) {
            hasAlbum = true;
        }
        UpdateHeadPopupWindowV2 window = new UpdateHeadPopupWindowV2(ShopBannerActivity.this, v, hasAlbum);
        window.setmItemsOnClick(new UpdateHeadPopupWindowV2.ItemsOnClick() {
            @Override
            public void itemsOnClick(int position) {
                // A fresh name is made on every tap, so photoPath matches the file the camera is
                // told to write in case 1.
                imageName = getNowTime() + ".png";
                photoPath = createPhotoFile + "/" + imageName;
                switch (position) {
                    case 1:// 拍照
                        Intent getImageByCamera = new Intent(
                                "android.media.action.IMAGE_CAPTURE");
                        // 下面这句指定调用相机拍照后的照片存储的路径
                        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(createPhotoFile, imageName)));
                        startActivityForResult(getImageByCamera, PHOTO_REQUEST_TAKEPHOTO);
                        break;
                    case 2:// 从相册中选择

                        // The picked image comes back under PHOTO_REQUEST_GALLERY.
                        Intent getImage = new Intent(Intent.ACTION_PICK, null);
                        getImage.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        startActivityForResult(getImage, PHOTO_REQUEST_GALLERY);
                        break;

                    case 3:// 图库
                        // Opens a local web album page built from the stored album parameter; it
                        // is not started for a result, so nothing from it reaches
                        // onActivityResult.
                        String url = "o2o_album_h5/index.html?" + albumParam + "&num=1&f=" + 11;
                        WebViewUtils.openLocalWebView(ShopBannerActivity.this, url, "图库");
                        break;
                }

            }

        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and any pending operationType or bannerId stays
        // as it was.
        if (resultCode == RESULT_OK) {
            WindowManager wm = (WindowManager) getSystemService(
                    Context.WINDOW_SERVICE);

            // Takes 85% of the display height; a 1920-pixel display gives 1632.0, which becomes
            // the int 1632.
            int height = (int) Float.parseFloat(String.valueOf(wm.getDefaultDisplay().getHeight() * 0.85));
            DebugUtils.print(photoPath);
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:// 当选择拍照时调用
                    // Source and destination are the same path, so the camera file is compressed
                    // in place before it is uploaded.
                    CompressImage.saveHeadPhoto(photoPath, photoPath);

                    if (EXTRA_CODE_VALUE.TYPE_MODIFY.equals(operationType)) {
                        modifyBanner(new File(photoPath), bannerId);
                    } else {
                        uploadBanner(new File(photoPath));
                    }

                    break;
                case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时
                    // A null intent does nothing; otherwise the content Uri is resolved to a file
                    // path and a compressed .jpg copy is written to a new photoPath, leaving the
                    // original gallery file untouched.
                    if (data != null) {
                        String path = ImagePathUtils.getImageAbsolutePath(
                                this, data.getData());
                        imageName = getNowTime() + ".jpg";
                        photoPath = createPhotoFile + "/" + imageName;
                        CompressImage.saveHeadPhoto(path, photoPath);

                        if (EXTRA_CODE_VALUE.TYPE_MODIFY.equals(operationType)) {
                            modifyBanner(new File(photoPath), bannerId);
                        } else {
                            uploadBanner(new File(photoPath));
                        }

                    }
                    break;
            }
        }
    }


    /*添加店铺轮播图*/
    private void uploadBanner(File file) {
        // The dialog is hidden in both callbacks, so it closes on success and on failure.
        sysCommon.showProgressDialog(this);
        // String.valueOf on a File yields its path, so the API receives the path string of the
        // compressed image.
        ApiManagementActions.addShopBanner("1", shopId, orderNo, categoryId, String.valueOf(file), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                Gson gson = new Gson();
                CommonRequestResultBean commonRequestResultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (!ValidateUtil.isNull(commonRequestResultBean)) {
                    // True only when the status equals 1; that case counts as success and reloads
                    // the list, and any other status shows the server's error text if it has any.
                    if (1 - commonRequestResultBean.getStatus() == 0) {
                        ToastUtil.showToast(ShopBannerActivity.this, getResources().getString(R.string.Saved_successfully));
                        getBannerList();
                    } else {
                        if (ValidateUtil.isNotNull(commonRequestResultBean.getError())) {
                            ToastUtil.showToast(ShopBannerActivity.this, commonRequestResultBean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(ShopBannerActivity.this, getResources().getString(R.string.Photo_upload_failed));
            }
        });

    }

    /*替换店铺轮播图*/
    private void modifyBanner(File file, String bannerId) {
        sysCommon.showProgressDialog(this);
        // The bannerId parameter, not the field, picks the banner to replace; categoryId is not
        // sent here.
        ApiManagementActions.modifyShopBanner("1", shopId, orderNo, bannerId, String.valueOf(file), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                Gson gson = new Gson();
                CommonRequestResultBean commonRequestResultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (!ValidateUtil.isNull(commonRequestResultBean)) {
                    // Status 1 means the banner was replaced, and the list is reloaded to show the
                    // new image.
                    if (1 - commonRequestResultBean.getStatus() == 0) {
                        ToastUtil.showToast(ShopBannerActivity.this, getResources().getString(R.string.Saved_successfully));
                        getBannerList();
                    } else {
                        if (ValidateUtil.isNotNull(commonRequestResultBean.getError())) {
                            ToastUtil.showToast(ShopBannerActivity.this, commonRequestResultBean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(ShopBannerActivity.this, getResources().getString(R.string.Photo_upload_failed));
            }
        });
    }

    private void deleteBanner(String bannerId) {
        sysCommon.showProgressDialog(this);
        // Only the banner id is sent; a status of 1 reloads the list so the removed row
        // disappears.
        ApiManagementActions.deleteBanner(bannerId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                Gson gson = new Gson();
                CommonRequestResultBean commonRequestResultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (!ValidateUtil.isNull(commonRequestResultBean)) {
                    if (1 - commonRequestResultBean.getStatus() == 0) {
                        ToastUtil.showToast(ShopBannerActivity.this, getResources().getString(R.string.successfully_deleted));
                        getBannerList();
                    } else {
                        if (ValidateUtil.isNotNull(commonRequestResultBean.getError())) {
                            ToastUtil.showToast(ShopBannerActivity.this, commonRequestResultBean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                // Network failure shows the same upload-failed text used by the add and replace
                // calls.
                ToastUtil.showToast(ShopBannerActivity.this, getResources().getString(R.string.Photo_upload_failed));
            }
        });
    }

    /*以当前时间生成图片文件名*/
    private String getNowTime() {
        Date now = new Date(System.currentTimeMillis());
        // Month, day, hour, minute, second, then milliseconds padded to at least two digits: month
        // 03, day 05, 14:07:09 and 123 ms give "0305140709123"; 7 ms gives an ending of "07".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
        return dateFormat.format(now);
    }

    /**
     * operationType is compared with these values, and TYPE_MODIFY marks a replacement.
     */
    public static class EXTRA_CODE_VALUE {
        public static String TYPE_DELETE = "delete";
        public static String TYPE_MODIFY = "modify";
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Cleared so the next image result adds a new banner instead of replacing the
                // banner last chosen for edit; the stale bannerId is ignored on the add path.
                operationType = "";
                takePhoto(tv_add);

                break;
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }


    /**
     * Receives CommonEvent posts on the main thread and does nothing with them.
     */
    public void onEventMainThread(CommonEvent event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
