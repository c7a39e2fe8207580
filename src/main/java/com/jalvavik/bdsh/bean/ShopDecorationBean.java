/*
 * Holds the shop-info reply: a status plus an info block with the auto-accept flag, working hours
 * and image groups. Each group carries an id, a name and image URLs.
 */
package com.jalvavik.bdsh.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺信息
 */
public class ShopDecorationBean {

    private int status;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int autoApply;//是否自动接单(0:否 1:是)

        public int getAutoApply() {
            return autoApply;
        }

        private String workTime;//营业时间段，逗号分隔，如 08:00-12:00,14:00-22:00
        private List<ShopImagesBean> shopImages;//店铺图片分组

        public String getWorkTime() {
            return workTime;
        }

        public List<ShopImagesBean> getShopImages() {
            return shopImages;
        }

        /**
         * 店铺图片分组
         */
        public static class ShopImagesBean {
            /**
             * ManagementFragment passes this id to the delete call as text when a group is
             * removed.
             */
            private int id;
            private String name;
            private List<ImagesBean> images;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            /**
             * Serializable, so a single image can be put into an Intent or Bundle as an extra.
             */
            public static class ImagesBean implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
