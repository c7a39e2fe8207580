/*
 * Provides the folder for photos and turns a gallery Uri into a file path.
 */
package com.jalvavik.bdsh.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.jalvavik.bdsh.appConfig.MyApplication;

import java.io.File;

/**
 * 照片文件夹，以及相册返回的 Uri 对应的文件路径
 */
public class ImagePathUtils {

    /**
     * 拍照、压缩后的照片存放的文件夹（没有时创建），返回其路径
     */
    public static String createPhotoFile() {
        File dir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir returns null when external storage is unavailable, so photos go
            // to an internal folder instead.
            dir = new File(MyApplication.getInstance().getFilesDir(), "photo");
        }
        // mkdirs does nothing if the folder already exists; its result is not checked.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * file:// 直接取路径；content:// 查媒体库的文件路径
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme falls through to the content query.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Takes the first row only; getColumnIndexOrThrow throws if the provider has no
                // DATA column, and null is returned when there is no row or no cursor.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
