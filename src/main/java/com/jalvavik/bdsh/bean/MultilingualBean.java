/*
 * Holds only the English text; en stays null until it is set or parsed.
 */
package com.jalvavik.bdsh.bean;

/**
 * 多语言文字，以 json 形式提交和保存，如 {"en":"Drinks"}
 */
public class MultilingualBean {
    private String en;

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }
}
