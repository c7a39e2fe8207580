/*
 * Scales an image file down to a long side of at most MAX_SIZE pixels and rewrites it as JPEG at
 * quality 80.
 */
package com.jalvavik.bdsh.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：长边缩到 MAX_SIZE 以内，存为 JPEG
 */
public class CompressImage {
    private static final int MAX_SIZE = 1280;

    /**
     * 把 srcPath 的图片压缩后写到 savePath（两者可以相同）
     */
    public static void saveHeadPhoto(String srcPath, String savePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Doubles the sample size until the long side fits; e.g. 4000 x 3000 gives 4000, then
        // 2000, then 1000, so sampleSize is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The whole bitmap is in memory before the output stream opens and truncates the file,
        // which is why srcPath and savePath may be the same.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            // An unreadable file gives a null bitmap here, and nothing is written.
            DebugUtils.print("图片无法读取：" + srcPath);
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(savePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Releases the pixel memory whether or not the write succeeded.
            bitmap.recycle();
        }
    }
}
