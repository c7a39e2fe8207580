/*
 * Carries an int key and up to two strings, plus an optional object, as one event; the key and
 * strings are fixed by the constructor used, while obj can only be set afterwards.
 */
package com.jalvavik.bdsh.utils;

/**
 * EventBus 通用事件：key 区分事件(见 CommonEventKey)，value/otherValue/obj 携带数据
 */
public class CommonEvent {
    private int key;
    private String value;
    private String otherValue;
    /**
     * Null until setObj is called; no constructor takes it.
     */
    private Object obj;

    public CommonEvent(int key) {
        this.key = key;
    }

    public CommonEvent(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public CommonEvent(int key, String value, String otherValue) {
        this.key = key;
        this.value = value;
        this.otherValue = otherValue;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getOtherValue() {
        return otherValue;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
