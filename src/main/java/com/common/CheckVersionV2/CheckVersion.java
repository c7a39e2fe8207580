/*
 * Asks the server for the latest version, parses the JSON reply into VersionBean and, when the
 * server version is newer than the installed build, shows a dialog with a link to the download.
 * getNewVersion calls onFail for a network error or an unusable reply, and onSuccess for any valid
 * reply before a dialog appears. doSure or doCancel follow only when the dialog is shown and the
 * user taps one of its buttons. isNewer compares dotted version names segment by segment as
 * numbers and falls back to the version code.
 */
package com.common.CheckVersionV2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.eltalin.baidushenghuo.baidushenghuops.BuildConfig;
import com.eltalin.paiyidashop.R;
import com.google.gson.Gson;
import com.jalvavik.bdsh.api.ApiMineActions;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 检查新版本：服务器版本比当前版本新时，提示用户更新
 */
public class CheckVersion {
    /**
     * Used to build the dialog and to start the download link, and checked with isFinishing before
     * anything is shown.
     */
    private Activity activity;

    public CheckVersion(Activity activity) {
        this.activity = activity;
    }

    public void getNewVersion(final VersionCallBackInterface callBack) {
        ApiMineActions.getNewVersion(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                VersionBean bean = null;
                try {
                    // A parse error leaves bean null and is handled like a failed request.
                    bean = new Gson().fromJson(responseInfo.result, VersionBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only status 1 with a non-null info block counts as a reply; anything else calls
                // onFail and shows no dialog.
                if (bean == null || bean.status != 1 || bean.info == null) {
                    callBack.onFail();
                    return;
                }
                // onSuccess fires even when no update is needed, so it alone does not tell the
                // caller that a dialog will follow.
                callBack.onSuccess();
                // The dialog is skipped once the activity is finishing, so nothing is attached to
                // a closing screen.
                if (isNewer(bean.info.versionName, bean.info.versionCode) && !activity.isFinishing()) {
                    showUpdateDialog(bean.info, callBack);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                callBack.onFail();
            }
        });
    }

    /**
     * setCancelable(false) means the dialog closes only through its two buttons, and each button
     * triggers exactly one callback.
     */
    private void showUpdateDialog(final VersionBean.InfoBean info, final VersionCallBackInterface callBack) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.main_new_version, info.versionName))
                .setMessage(info.content)
                .setCancelable(false)
                .setPositiveButton(R.string.main_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // doSure runs before the link is opened, so the caller is told even if
                        // starting the activity throws.
                        callBack.doSure();
                        //打开下载地址
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
                    }
                })
                .setNegativeButton(R.string.main_update_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.doCancel();
                    }
                })
                .show();
    }

    /**
     * 服务器版本是否比当前版本新：先逐段按数字比较版本名（4.4.100 比 4.4.87 新），
     * 版本名相同时比较版本号
     */
    static boolean isNewer(String serverName, int serverCode) {
        // An empty server name goes straight to the version code comparison.
        if (!TextUtils.isEmpty(serverName)) {
            String[] server = serverName.trim().split("\\.");
            String[] local = BuildConfig.VERSION_NAME.split("\\.");
            // A missing segment counts as 0, so 4.4 and 4.4.0 are equal and fall through to the
            // codes; otherwise the first differing segment decides, so 4.4.100 against 4.4.87
            // returns true at the third segment.
            for (int i = 0; i < Math.max(server.length, local.length); i++) {
                int s = i < server.length ? toInt(server[i]) : 0;
                int l = i < local.length ? toInt(local[i]) : 0;
                if (s != l) {
                    return s > l;
                }
            }
        }
        return serverCode > BuildConfig.VERSION_CODE;
    }

    /**
     * A non-numeric segment counts as 0 instead of throwing.
     */
    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * {"status":1,"info":{"versionName":"4.4.88","versionCode":4488,"url":"...","content":"..."}}
     */
    static class VersionBean {
        int status;
        InfoBean info;

        static class InfoBean {
            String versionName;
            int versionCode;
            String url;
            String content;
        }
    }
}
