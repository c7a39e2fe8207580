/*
 * One static list shared by every screen that reads it; it keeps its contents until a caller
 * changes them.
 */
package com.common.mulitiPic;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览时共用的图片列表
 */
public class ImageData {
    public static List<ImageItem> displayImageList = new ArrayList<ImageItem>();
}
