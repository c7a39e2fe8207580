/*
 * Parsed banner-list reply. Each DataBean carries an id and an image value, and status has no
 * getter here.
 */
package com.jalvavik.bdsh.bean;

import java.util.List;

/**
 * 店铺轮播图列表
 */
public class BannerBean {
    private int status;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String image;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
