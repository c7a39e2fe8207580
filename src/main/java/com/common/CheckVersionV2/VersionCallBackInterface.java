/*
 * The callbacks CheckVersion calls for the check result and for the user's choice in the update
 * dialog.
 */
package com.common.CheckVersionV2;

/**
 * 检查更新的回调
 */
public interface VersionCallBackInterface {
    void onSuccess();//检查完成

    void onFail();//检查失败

    void doSure();//用户选择更新

    void doCancel();//用户取消更新
}
