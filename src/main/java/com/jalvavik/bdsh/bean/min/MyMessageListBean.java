/*
 * Holds one list response as plain Java objects: an error text, a status code and a size sit
 * beside a list of DataBean entries. Each entry carries its own sender, content, flags, counts and
 * a nested list of imageBean pairs of URL strings. All three classes only store and return what is
 * set on them, with no checks or conversions beyond Java boxing. setError and DataBean.setOrgId
 * return the object itself so calls can be chained, while the other setters return nothing. Every
 * class implements Serializable, so a whole bean, entries and images included, can be serialized
 * together.
 */
package com.jalvavik.bdsh.bean.min;

import java.io.Serializable;
import java.util.List;

/**
 * Unset int fields read back as 0 and unset object fields as null, so a fresh bean reports status
 * 0, size 0 and a null data list rather than an empty one.
 */
public class MyMessageListBean implements Serializable {

    private String error;
    private int status;
    /**
     * size is stored on its own and is never recomputed from data, so the two can disagree if only
     * one of them is set.
     */
    private int size;
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public MyMessageListBean setError(String error) {
        this.error = error;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Returns the stored list itself, not a copy; adding to or removing from it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of data; its int flags and counts default to 0 and its String, Long and List
     * fields to null until set.
     */
    public static class DataBean implements Serializable{

        private String fromUser;
        /**
         * Kept as a boxed Long, yet getCreateTim and setCreateTim below take and return a
         * primitive long.
         */
        private Long createTim;
        private String id;
        private int type;
        private Long orgId;
        private String content;
        private int isRead;
        private String range;
        private String title;
        private String typeName;

        private int isOper;
        private int isLike;
        private String fromUserImage;
        /**
         * Holds imageBean elements; for an entry to serialize, the list and its elements must be
         * serializable, which imageBean is.
         */
        private List<imageBean> images;
        private int likeCount;
        private int replyCount;
        private String contentId;
        private String _id;
        private String foreignKey;
        private String fromUsername;
        private int contentType;
        private int delFlag;
        private int saveMain;
        private int hasOper;

        public int getHasOper() {
            return hasOper;
        }

        public void setHasOper(int hasOper) {
            this.hasOper = hasOper;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getFromUser() {
            return fromUser;
        }

        public void setFromUser(String fromUser) {
            this.fromUser = fromUser;
        }


        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Long getOrgId() {
            return orgId;
        }

        /**
         * Returns this entry so another call can follow, e.g. entry.setOrgId(5L).setTitle("t");
         * because setTitle and the other setters return void, such a chain ends after the next
         * setter.
         */
        public DataBean setOrgId(Long orgId) {
            this.orgId = orgId;
            return this;
        }

        /**
         * Unboxes the stored Long, so setCreateTim must have run first; on a fresh entry the field
         * is null and the unboxing throws NullPointerException.
         */
        public long getCreateTim() {
            return createTim;
        }

        /**
         * The primitive argument is autoboxed into the Long field, so once this has run
         * getCreateTim no longer meets a null.
         */
        public void setCreateTim(long createTim) {
            this.createTim = createTim;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getSaveMain() {
            return saveMain;
        }

        public void setSaveMain(int saveMain) {
            this.saveMain = saveMain;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getFromUserImage() {
            return fromUserImage;
        }

        public void setFromUserImage(String fromUserImage) {
            this.fromUserImage = fromUserImage;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getForeignKey() {
            return foreignKey;
        }

        public void setForeignKey(String foreignKey) {
            this.foreignKey = foreignKey;
        }

        public String getFromUsername() {
            return fromUsername;
        }

        public void setFromUsername(String fromUsername) {
            this.fromUsername = fromUsername;
        }

        public int getIsOper() {
            return isOper;
        }

        public void setIsOper(int isOper) {
            this.isOper = isOper;
        }

        /**
         * A pair of URL strings for one image, url and urlB, both null until set.
         */
        public static class imageBean implements Serializable{

            private String url;
            private String urlB;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrlB() {
                return urlB;
            }

            public void setUrlB(String urlB) {
                this.urlB = urlB;
            }
        }

        public List<imageBean> getImages() {
            return images;
        }

        public void setImages(List<imageBean> images) {
            this.images = images;
        }
    }
}
