/*
 * Binds the owning Activity to GpPrintService when constructed and keeps the binder in mGpService
 * once the connection callback delivers it. mGpService is null before that callback, after a
 * disconnect and after unbindConnService, so callers must check it before use.
 */
package com.common.GPPrint;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gprinter.service.GpPrintService;
import com.gprinter.service.GpService;

/**
 * 佳博打印机工具：绑定打印服务，绑定成功后mGpService可用
 */
public class GPPrintUtils {
    public GpService mGpService = null;//未绑定时为null
    private Activity activity;
    private PrinterServiceConnection conn = null;

    public GPPrintUtils(Activity activity) {
        this.activity = activity;
        // Binding starts in the constructor, so the service reference arrives later and
        // asynchronously.
        connection();
    }

    private void connection() {
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(activity, GpPrintService.class);
        activity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解除打印服务的绑定
     */
    public void unbindConnService() {
        // conn is cleared after unbinding, so a second call does nothing instead of unbinding
        // twice.
        if (conn != null) {
            activity.unbindService(conn);
            conn = null;
            mGpService = null;
        }
    }

    private class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder of any other type is ignored and leaves mGpService null.
            if (service instanceof GpService) {
                mGpService = (GpService) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mGpService = null;
        }
    }
}
