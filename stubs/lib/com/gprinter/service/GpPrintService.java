/*
 * Stand-in for the Gprinter printer SDK's print service. No printer is attached to this machine,
 * so a port with valid parameters still fails to open and is answered with PORT_OPEN_FAILED.
 */
package com.gprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.gprinter.command.GpCom;

public class GpPrintService extends Service {

    /**
     * Handed to the binding client, which uses it as its GpService.
     */
    public class PrinterBinder extends Binder implements GpService {
        @Override
        public int openPort(int printerId, int portType, String address, int port) {
            GpCom.ERROR_CODE code;
            if (printerId < 0 || TextUtils.isEmpty(address)) {
                code = GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS;
            } else if (!BluetoothAdapter.checkBluetoothAddress(address)) {
                code = GpCom.ERROR_CODE.INVALID_BLUETOOTH_ADDRESS;
            } else {
                code = GpCom.ERROR_CODE.PORT_OPEN_FAILED;
            }
            return code.ordinal();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PrinterBinder();
    }
}
