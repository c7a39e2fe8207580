/*
 * Parsed goods list for one category. Every field is read-only except isSelling, the one value
 * that can change on an entry after parsing.
 */
package com.jalvavik.bdsh.bean;

import java.util.List;

/**
 * 某分类下的商品列表
 */
public class GoodsListBean {

    private int status;
    private String error;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Boxed, so it is null when absent. shopId, categoryId, price and stock are primitives and
         * read 0 instead.
         */
        private Long id;
        private long shopId;
        private int categoryId;
        private String name;
        private double price;
        private int stock;
        private int isSelling;//1 上架 0 下架

        public Long getId() {
            return id;
        }

        public long getShopId() {
            return shopId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }

        public int getIsSelling() {
            return isSelling;
        }

        /**
         * Lets a listed item take a new selling state without reparsing the whole list.
         */
        public void setIsSelling(int isSelling) {
            this.isSelling = isSelling;
        }
    }
}
