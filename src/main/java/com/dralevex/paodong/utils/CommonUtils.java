/*
 * Static helpers for the app: input checks for text, e-mail and mobile numbers, dp and sp to pixel
 * conversion, and formatting of numbers, distance, pace, time and dates. They also cover age and
 * default maximum heart rate, the shoe detail page address, the download folder, traffic logging,
 * turning picked-image URIs into file paths, and building and sharing JPEG images. Apart from the
 * logger and two compiled patterns, the class keeps no fields. getPath and selectImage both rely
 * on getDataColumn, and both image methods end in saveJpg.
 */
package com.dralevex.paodong.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dralevex.paodong.core.AppSession;
import com.wellevo.insolekit.http.HttpHelper;

import org.apache.log4j.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 通用工具：格式化（距离单位米→公里，配速单位秒/公里，时间单位秒）、校验、图片路径、分享图
 */
public class CommonUtils {

    /**
     * log4j logger used only by the two traffic logging methods.
     */
    private static Logger logger = Logger.getLogger(CommonUtils.class);

    //鞋款详情页
    private static final String SHOE_INFO_URL = "https://service.example/services/mobile/shoebox/seriesinfo/";

    /**
     * Compiled once and reused. The whole trimmed input must be a local part, "@", a domain, and a
     * dot followed by at least two letters.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * Eleven digits in total: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern TEL_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(CharSequence str) {
        // Whitespace-only text counts as not empty.
        return str == null || str.length() == 0;
    }

    public static boolean isEmail(String email) {
        // null returns false. Surrounding spaces are ignored because the value is trimmed before
        // matching.
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    //手机号（11 位）
    public static boolean isTel(String tel) {
        return tel != null && TEL_PATTERN.matcher(tel.trim()).matches();
    }

    public static int Dp2Px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, which includes the user's font size setting, and rounds the same way
        // as Dp2Px.
        return (int) (sp * fontScale + 0.5f);
    }

    //保留两位小数
    public static String formatNumber(float number) {
        // Locale.US keeps a dot as the decimal separator whatever the device language, so 3.14159f
        // becomes "3.14".
        return String.format(Locale.US, "%.2f", number);
    }

    //保留一位小数
    public static String formatNumberOne(float number) {
        // Rounds rather than cuts, so 2.96f becomes "3.0".
        return String.format(Locale.US, "%.1f", number);
    }

    public static String formatDate(Date date, String format) {
        // A new SimpleDateFormat per call avoids sharing a non-thread-safe formatter. It uses the
        // default locale and time zone, and a bad pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format).format(date);
    }

    //毫秒时间 → yyyy-MM-dd HH:mm
    public static String getFormaDataString(long time) {
        // The time is epoch milliseconds, formatted in the device time zone with a fresh formatter
        // each call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    //距离：米 → 公里，两位小数（不进位）
    public static String getFormatDistanceString(double distance) {
        // Divides by 10 and floors, then divides by 100: 12345.6 m gives floor(1234.56) = 1234,
        // shown as 12.34. 999 m gives "0.99", never "1.00".
        return String.format(Locale.US, "%.2f", Math.floor(distance / 10) / 100);
    }

    public static String formatterDis(double distance) {
        // Alias that returns exactly what getFormatDistanceString returns.
        return getFormatDistanceString(distance);
    }

    //配速：秒/公里 → 5'30"
    public static String getFormatPaceString(double pace) {
        // The cast drops fractions, so 330.7 gives 5'30". Minutes are not capped, so 3725 gives
        // 62'05".
        long seconds = (long) pace;
        return seconds / 60 + "'" + String.format(Locale.US, "%02d", seconds % 60) + "\"";
    }

    public static String formatterPace(long pace) {
        // Takes a long and delegates, so the text is the same as getFormatPaceString.
        return getFormatPaceString(pace);
    }

    public static String formatterWatermarkPace(long pace) {
        // Same delegation as formatterPace, so the watermark shows identical pace text.
        return getFormatPaceString(pace);
    }

    //时间：秒 → HH:mm:ss
    public static String getFormatTimeString(long seconds) {
        // Hours are not wrapped at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    //时间：毫秒 → HH:mm
    public static String formatterHourMin(long millis) {
        // Seconds are dropped, so 5,400,000 ms and 5,459,999 ms both give "01:30".
        return String.format(Locale.US, "%02d:%02d", millis / 3600000, millis % 3600000 / 60000);
    }

    //时间：毫秒 → ss
    public static String formatterSecond(long millis) {
        // Gives only the seconds within the current minute: 125,000 ms gives "05".
        return String.format(Locale.US, "%02d", millis / 1000 % 60);
    }

    //生日（yyyy-MM-dd 或 yyyy-MM）→ 周岁
    public static int getAgeByBirthday(String birthday) {
        // Null or empty text gives 0.
        if (isEmpty(birthday)) {
            return 0;
        }
        // Integer.parseInt below throws NumberFormatException for any part that is not a plain
        // integer.
        String[] parts = birthday.trim().split("-");
        Calendar now = Calendar.getInstance();
        // Starts from the difference in years, then subtracts one if this year's birthday has not
        // come yet.
        int age = now.get(Calendar.YEAR) - Integer.parseInt(parts[0]);
        int month = now.get(Calendar.MONTH) + 1;
        if (parts.length > 1) {
            int birthMonth = Integer.parseInt(parts[1]);
            // A current month before the birth month, or the same month before the birth day,
            // subtracts one, so birth month 6 in current month 5 gives one year less. With only
            // year and month given, the birth month itself already counts as passed.
            if (month < birthMonth || (month == birthMonth && parts.length > 2
                    && now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(parts[2]))) {
                age--;
            }
        }
        return age;
    }

    //MAF 最大心率：180 - 年龄
    public static int getDefaultMaxHeartRateByAge(int age) {
        // Age 30 gives 150, and no lower or upper bound is applied.
        return 180 - age;
    }

    //鞋款详情页地址
    public static String getUrl(Map<String, String> params, String serialId) {
        // serialId is appended right after the base, which is first passed through
        // HttpHelper.toServerUrl, and serialId itself is not encoded.
        StringBuilder url = new StringBuilder(HttpHelper.toServerUrl(SHOE_INFO_URL)).append(serialId);
        String sep = "?";
        // The first pair follows "?" and later pairs follow "&", in the map's iteration order.
        // Values go through Uri.encode but keys do not, and an empty map adds no "?". For example,
        // a=x y gives "?a=x%20y".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append(sep).append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
            sep = "&";
        }
        return url.toString();
    }

    //下载目录
    public static String getDownloadPath() {
        // A "download" folder under AppSession.appDataDir, created with its parents when absent.
        // The path is returned either way.
        File dir = new File(AppSession.appDataDir, "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    //本次进程的上传流量
    public static void logTotalTxData(String tag) {
        // TrafficStats counts bytes for this app's UID since device boot. Integer division
        // truncates, so 1500 bytes logs 1KB.
        long tx = TrafficStats.getUidTxBytes(android.os.Process.myUid());
        logger.info(tag + " 上传流量: " + tx / 1024 + "KB");
    }

    //本次进程的下载流量
    public static void logTotalRxData(String tag) {
        // Same counter for received bytes, logged in KB after truncation.
        long rx = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        logger.info(tag + " 下载流量: " + rx / 1024 + "KB");
    }

    /**
     * 从 document 类型的 Uri 取文件路径（KitKat 以上的相册选择）
     */
    public static String getPath(Context context, Uri uri) {
        // Document URIs are resolved per provider authority and other URIs by scheme. Anything
        // unmatched returns null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // docId has the form "volume:relative path". Only the "primary" volume maps to the
                // external storage directory, and other volumes fall through to null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" prefix already carries a file path, so the rest of the id is returned
                // as is.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // A non-numeric id cannot be appended as a row id, so null is returned before
                // Long.valueOf could throw.
                if (!docId.matches("\\d+")) {
                    return null;
                }
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // docId is "type:rowId". The type picks the image, video or audio table, and the
                // row id is matched against _id.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Plain content URIs are queried directly for their data column.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * 从相册返回的 Intent 取图片路径
     */
    public static String selectImage(Context context, Intent data) {
        // A file URI already holds the path, and any other URI is queried through getDataColumn.
        Uri uri = data.getData();
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        // MediaStore.Images.Media.DATA is the "_data" column, which holds the file path.
        String column = MediaStore.Images.Media.DATA;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            // Only the first row is read, and no row or a null cursor gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } finally {
            // Closed in finally, so the cursor is released even on the early return above.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 把三张图从上到下拼成一张，保存到 path，成功返回 true
     */
    public static boolean groupTwoBtimapAndShare(String path, Bitmap top, Bitmap middle, Bitmap bottom) {
        // Parts are stacked in the order top, middle, bottom, and null parts are skipped without
        // leaving a gap.
        Bitmap[] parts = new Bitmap[]{top, middle, bottom};
        int width = 0;
        int height = 0;
        for (Bitmap part : parts) {
            if (part != null) {
                // Width is the widest part and height the sum: 720x100 and 600x300 with a null
                // middle give 720x400, with the bottom drawn at y = 100.
                width = Math.max(width, part.getWidth());
                height += part.getHeight();
            }
        }
        // If every part is null, both sizes stay 0, which Bitmap.createBitmap rejects with
        // IllegalArgumentException.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Each part is drawn at x = 0, so white shows to the right of any part narrower than the
        // widest one.
        canvas.drawColor(Color.WHITE);
        int y = 0;
        for (Bitmap part : parts) {
            if (part != null) {
                canvas.drawBitmap(part, 0, y, null);
                y += part.getHeight();
            }
        }
        return saveJpg(result, path);
    }

    /**
     * 截取 view（ScrollView 取全部内容）生成分享图，保存到 path 后调起系统分享
     */
    public static void createBitmapAndShare(Activity activity, String path, Bitmap bitmap, View view) {
        // A caller-supplied bitmap is saved as is, and the view is rendered only when bitmap is
        // null.
        if (bitmap == null) {
            int height = view.getHeight();
            // For a ScrollView the children's heights are summed, so content scrolled out of sight
            // is included, not just the visible height.
            if (view instanceof ScrollView) {
                height = 0;
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    height += ((ViewGroup) view).getChildAt(i).getHeight();
                }
            }
            bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // White background first, so transparent areas of the view come out white in the JPEG.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        }
        // The share chooser opens only if the file was written.
        if (saveJpg(bitmap, path)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            // The image is shared as a file URI built from path.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            activity.startActivity(Intent.createChooser(intent, "分享"));
        }
    }

    private static boolean saveJpg(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Parent folders are created first so that writing into a new folder does not fail.
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Written as JPEG at quality 100. JPEG has no alpha channel, so transparency does not
            // survive.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // true is returned once the data is flushed, and close still runs in finally.
            return true;
        } catch (IOException e) {
            // Any IOException, including a path that cannot be opened, is printed and reported as
            // false.
            e.printStackTrace();
            return false;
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
}
