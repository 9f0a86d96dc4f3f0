/*
 * Collects small static helpers for screen size, dp-to-pixel conversion, a timestamp string, the
 * picture folder, and bitmap cropping, scaling, JPEG saving and watermarking. Each helper stands
 * alone and none keeps state.
 */
package com.dralevex.paodong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片与屏幕尺寸工具
 */
public class ImageUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive input: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dip * scale + 0.5f);
    }

    //当前时间 yyyy-MM-dd HH:mm:ss
    public static String getCurrentTimeStr() {
        // Formats in the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    //拍摄照片的保存目录
    public static File getTakedPicDirPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    //截取中间的正方形并缩放到 size 边长
    public static Bitmap getSquareScaledBitmap(Bitmap src, int size) {
        int width = src.getWidth();
        int height = src.getHeight();
        int side = Math.min(width, height);
        // Crops the centered square: a 400x300 source gives side 300 starting at x 50, y 0. That
        // square is then scaled to size x size with filtering, unless side already equals size.
        Bitmap square = Bitmap.createBitmap(src, (width - side) / 2, (height - side) / 2, side, side);
        if (side == size) {
            return square;
        }
        return Bitmap.createScaledBitmap(square, size, size, true);
    }

    //按比例缩放
    public static Bitmap getScaledBitmap(Bitmap src, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    //保存为 jpg 文件
    public static void saveBitmap(Context context, Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. Any IOException is only printed, so the
            // caller gets no sign of failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //在原图的 (left, top) 处画上水印，返回新图
    public static Bitmap createBitmapForWatermark(Bitmap src, Bitmap watermark, float left, float top) {
        // The result always has the source's size, so any part of the watermark drawn past the
        // edges is cut off.
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(watermark, left, top, null);
        return result;
    }
}
