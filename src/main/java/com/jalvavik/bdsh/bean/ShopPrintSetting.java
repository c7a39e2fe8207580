/*
 * Holds the print-settings reply: a status, plus the auto-print flag, copy count and receipt note,
 * all filled by Gson by name.
 */
package com.jalvavik.bdsh.bean;

/**
 * 店铺打印设置
 */
public class ShopPrintSetting {

    /**
     * Boxed, so it is null when the key is missing, unlike the int fields below, which default to
     * 0.
     */
    private Integer status;
    private InfoBean info;

    public Integer getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int isAutoPrint;//是否自动打印(0:否 1:是)
        private int printCount;//打印份数
        private String printNote;//小票备注

        public int getIsAutoPrint() {
            return isAutoPrint;
        }

        public int getPrintCount() {
            return printCount;
        }

        public String getPrintNote() {
            return printNote;
        }
    }
}
