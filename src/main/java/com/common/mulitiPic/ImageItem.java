/*
 * Holds one image's original path, read and written through a getter and a setter.
 */
package com.common.mulitiPic;

/**
 * 一张图片（原图地址）
 */
public class ImageItem {
    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
