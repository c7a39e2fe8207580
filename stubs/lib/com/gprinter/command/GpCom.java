/*
 * Stand-in for the Gprinter printer SDK (no registry serves it): the result codes the printer
 * service answers, and their texts. Written from the app's callers only.
 */
package com.gprinter.command;

public class GpCom {

    /**
     * Result of a printer service call. The service answers the ordinal as an int.
     */
    public enum ERROR_CODE {
        SUCCESS,
        FAILED,
        DEVICE_ALREADY_OPEN,
        INVALID_DEVICE_PARAMETERS,
        INVALID_BLUETOOTH_ADDRESS,
        PORT_OPEN_FAILED
    }

    public static String getErrorText(ERROR_CODE code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case DEVICE_ALREADY_OPEN:
                return "打印机已连接";
            case INVALID_DEVICE_PARAMETERS:
                return "打印机参数错误";
            case INVALID_BLUETOOTH_ADDRESS:
                return "蓝牙地址无效";
            case PORT_OPEN_FAILED:
                return "打印机连接失败";
            default:
                return "操作失败";
        }
    }
}
