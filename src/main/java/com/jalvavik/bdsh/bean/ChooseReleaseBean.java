/*
 * Parsed reply for the two-level category tree, read-only except for the id and name setters on
 * the second-level bean. Top-level ids are primitive and read 0 when absent, while second-level
 * ids are boxed and can be null.
 */
package com.jalvavik.bdsh.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类列表：data 为一级分类，每个一级分类的 goodsCategoryVOList 为其二级分类
 */
public class ChooseReleaseBean {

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

    /**
     * 分类
     */
    public static class DataBean {
        /**
         * A primitive long. Calls such as getGoodsList take categoryId as a String, so convert it
         * to text before passing it.
         */
        private long id;
        private long shopId;
        private String name;
        private String nameLang;//多语言名称(MultilingualBean 的 json)
        private String descs;
        private String descsLang;
        private String orderNo;//排序号
        /**
         * Stays null, not empty, when a top-level category has no children in the reply, so check
         * it before iterating.
         */
        private List<GoodsCategoryVOListBean> goodsCategoryVOList;//二级分类

        public long getId() {
            return id;
        }

        public long getShopId() {
            return shopId;
        }

        public String getName() {
            return name;
        }

        public String getNameLang() {
            return nameLang;
        }

        public String getDescs() {
            return descs;
        }

        public String getDescsLang() {
            return descsLang;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public List<GoodsCategoryVOListBean> getGoodsCategoryVOList() {
            return goodsCategoryVOList;
        }

        /**
         * 二级分类，字段与一级分类同名，可由 ObjectUtils 复制为 DataBean
         */
        public static class GoodsCategoryVOListBean implements Serializable {
            /**
             * The class is Serializable, so a second-level entry can go into an Intent or Bundle.
             * Every field type here is serializable too.
             */
            private Long id;
            private Long shopId;
            private String name;
            private String nameLang;
            private String descs;
            private String descsLang;
            private String orderNo;

            public Long getId() {
                return id;
            }

            /**
             * Only id and name have setters, so code that builds or edits a second-level entry can
             * set just these two.
             */
            public void setId(Long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNameLang() {
                return nameLang;
            }
        }
    }
}
