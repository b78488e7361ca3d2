/*
 * Shrinks an image behind a media Uri into a JPEG file: it looks up the file path through the
 * media store, decodes a subsampled bitmap bounded by 1280x1920, lowers JPEG quality in steps
 * until the data fits 2 MB, and writes it to a new file in the public Pictures directory. Any
 * failure along the way gives null.
 */
package com.norsadex.palm.meow.lib_base.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCompressor {
    private static final int MAX_SIZE = 2 * 1024 * 1024; // 2MB (单位：字节)
    private static final float MAX_WIDTH = 1280;
    private static final float MAX_HEIGHT = 1920;
    private static final int DEFAULT_QUALITY = 80;

    public static File compressImage(Context context, Uri imageUri) {
        try {
            // 1. 从Uri获取文件真实路径
            String realPath = getRealPathFromUri(context, imageUri);
            if (realPath == null) return null;

            // 2. 获取图片原始尺寸
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(realPath, options);

            // 3. 计算缩放比例
            options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);

            // 4. 加载缩放后的Bitmap
            options.inJustDecodeBounds = false;
            // Decodes with the computed sample; an unreadable file gives null here and so null
            // overall.
            Bitmap bitmap = BitmapFactory.decodeFile(realPath, options);

            if (bitmap == null) return null;

            // 5. 压缩并保存
            return compressBitmapToFile(bitmap, MAX_SIZE);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the smaller of the rounded height and width ratios, e.g. 4000x3000 gives
     * min(round(1.56) = 2, round(3.13) = 3) = 2; an image within both limits keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             float reqWidth, float reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.min(
                    Math.round((float)height / reqHeight),
                    Math.round((float)width / reqWidth)
            );
        }
        return inSampleSize;
    }

    private static File compressBitmapToFile(Bitmap bitmap, int maxSize) {
        try {
            // 创建文件后缀为.jpg
            File outputFile = createTempFile("compressed_");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // 初始压缩
            int quality = DEFAULT_QUALITY;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream); // 统一使用JPEG格式

            // 质量压缩循环
            while (outputStream.toByteArray().length > maxSize && quality > 10) {
                quality -= 10;
                outputStream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            }

            // 写入文件
            FileOutputStream fos = new FileOutputStream(outputFile);
            try {
                fos.write(outputStream.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            outputStream.close();

            return outputFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A Pictures directory that is missing and cannot be created throws IOException, which the
     * caller turns into null.
     */
    private static File createTempFile(String prefix) throws IOException {
        // File.createTempFile adds a unique part after the timestamp, so calls in the same second
        // get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // 统一使用.jpg后缀
        String imageFileName = prefix + timeStamp + "_";

        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("无法创建存储目录");
        }

        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    // 通过Uri获取文件真实路径
    private static String getRealPathFromUri(Context context, Uri uri) {
        // Null when the query fails or returns no rows; otherwise the first row's file-path
        // column, which may itself be null. A missing column throws, caught by compressImage.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) return null;
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (!cursor.moveToFirst()) return null;
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

}
