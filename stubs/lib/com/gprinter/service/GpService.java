/*
 * Stand-in for the Gprinter printer SDK: the interface of the bound printer service, with the
 * members the app calls.
 */
package com.gprinter.service;

import android.os.RemoteException;

public interface GpService {

    /**
     * Opens the port of printer printerId; answers a GpCom.ERROR_CODE ordinal.
     */
    int openPort(int printerId, int portType, String address, int port) throws RemoteException;
}
