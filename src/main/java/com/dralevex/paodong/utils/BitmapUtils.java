/*
 * Decodes, scales, center-crops and JPEG-recompresses Android bitmaps, and renders views into new
 * bitmaps or stacks bitmaps vertically. Decoding from a resource or file first reads only the
 * bounds, then picks a sample size before the real decode. getScaleBitmap(Bitmap,int,int) gets a
 * target size from computeTargetSize and a ratio from getScaleRatio, scales so the target is
 * covered, then center-crops any overflow with getCutBitmap. The scale and crop helpers recycle
 * their input whenever they return a different bitmap, so callers must not reuse the source
 * afterwards. Screenshot methods measure and lay out views or build their drawing caches, then
 * draw onto a fresh ARGB_8888 canvas.
 */
package com.dralevex.paodong.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 对bitamp进行处理的公用类
 */
public class BitmapUtils {
	/**
	 * Passing -1,-1 means no pixel budget. computeSampleSizeFromOptions then returns 1, so the
	 * resource decodes at full resolution.
	 */
	public static Bitmap tryGetBitmap(Resources res, int resId) {
		return tryGetBitmap(res, resId, -1, -1);
	}

	public static Bitmap tryGetBitmap(Resources res, int resId, int maxWidth,
			int maxHeight) {
		Bitmap result = null;

		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// The first pass only fills outWidth/outHeight. The pixel budget is
			// maxWidth*maxHeight, and only when both are positive. Example: 4000x3000 with
			// 1000x1000 gives sqrt(12) rounded up to 4, so the result is 1000x750.
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, resId, opt);
			opt.inSampleSize = computeSampleSize(opt, -1,
					maxWidth > 0 && maxHeight > 0 ? maxWidth * maxHeight : -1);

			// OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Any
			// failure leaves result null.
			try {
				opt.inJustDecodeBounds = false;
				Bitmap bitmap = BitmapFactory.decodeResource(res, resId, opt);
				if (bitmap != null) { // recheck
					result = bitmap;
				}
			} catch (OutOfMemoryError e) {
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * bitmap按指定大小缩放，按缩放比例较大的边缩放后裁剪 最大不超过2048
	 * 
	 * @param src
	 * @param maxWidth
	 * @param maxHeight
	 * @return
	 */
	public static Bitmap getScaleBitmap(Bitmap src, int maxWidth, int maxHeight) {
		// Example: 1000x500 into 200x200 gives ratio max(0.2,0.4)=0.4, which scales to 400x200.
		// The width overflows, so the crop starts at x=100 and returns 200x200.
		if (isValidBitmap(src) == false) {
			return null;
		}

		int width = src.getWidth();
		int height = src.getHeight();

		int[] size = computeTargetSize(width, height, maxWidth, maxHeight);
		int maxW = size[0];
		int maxH = size[1];
		float ratio = getScaleRatio(width, height, maxW, maxH);
		Bitmap result = getScaleBitmap(src, ratio);

		if (result.getWidth() > maxW || result.getHeight() > maxH) { // 超出
			result = getCutBitmap(result, maxW, maxH);
		}

		return result;
	}

	/**
	 * 缩放bitmap
	 * 
	 * @param src
	 * @param ratio
	 * @return
	 */
	public static Bitmap getScaleBitmap(Bitmap src, float ratio) {
		if (isValidBitmap(src) == false) {
			return null;
		}

		// A ratio of exactly 1 returns the same object and recycles nothing.
		if (ratio == 1.0f) {
			return src;
		}

		Bitmap result = null;

		try {
			int w = src.getWidth();
			int h = src.getHeight();
			Log.e("Tet", w + "^^" + h + "#" + ratio);
			Matrix mtx = new Matrix();
			mtx.postScale(ratio, ratio);
			// The last argument turns on filtering, which smooths the resampled pixels.
			result = Bitmap.createBitmap(src, 0, 0, w, h, mtx, true);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Whenever result is not src, src is recycled. This includes the case where
			// createBitmap threw: result is still null, so null is returned after the source is
			// recycled.
			if (result != src && src != null) { // prev check
				src.recycle();
				src = null;
			}
		}

		return result;
	}

	/**
	 * 裁剪并缩放图片文件成bitmap
	 * 
	 * @param file
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap getCutBitmap(File file, int width, int height) {
		Bitmap result = null;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// The bounds-only decode reads the file's dimensions without allocating pixels.
		BitmapFactory.decodeFile(file.getPath(), opts);

		int w = opts.outWidth;
		int h = opts.outHeight;

		int[] size = computeTargetSize(w, h, width, height);
		int maxW = size[0];
		int maxH = size[1];
		float ratio = getScaleRatio(w, h, maxW, maxH);

		if (ratio != 1.0f) {
			w = (int) (w * ratio);
			h = (int) (h * ratio);
		}

		// RGB_565 stores two bytes per pixel and no alpha, which halves memory compared with
		// ARGB_8888.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;

		// 根据缩放比例选择采样率
		if (ratio < 1 / 4d) {
			opts.inSampleSize = 2;
		} else if (ratio < 1 / 8d) {
			opts.inSampleSize = 4;
		} else {
			opts.inSampleSize = 1;
		}

		opts.outHeight = h;
		opts.outWidth = w;
		opts.inJustDecodeBounds = false;
		opts.inDither = false;

		// If the decode fails, null is returned. The decoded bitmap is recycled inside
		// getScaleBitmap if it gets scaled.
		Bitmap s = BitmapFactory.decodeFile(file.getPath(), opts);
		if (s != null) {
			result = getScaleBitmap(s, maxW, maxH);
		}

		return result;
	}

	/***
	 * 压缩bitmap成指定大小Kb
	 * 
	 * @param bitmap
	 * @param size 单位是Kb
	 * @return
	 */
	public static final Bitmap compressBitmap(Bitmap bitmap, long size) {
		Bitmap bitmap2 = null;
		try {
			int quality = 90;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The first attempt uses quality 100. Each loop pass retries at 90, 80 and so on down
			// to 0, stopping once the size in whole kilobytes is at most size. Integer division
			// means 1.9 KB counts as 1.
			bitmap.compress(CompressFormat.JPEG, 100, baos);
			Log.e("Test1", "" + baos.toByteArray().length);
			while ((baos.toByteArray().length / 1024) > size && quality >= 0) {
				baos.reset();
				bitmap.compress(CompressFormat.JPEG, quality, baos);
				Log.e("Test2", "" + baos.toByteArray().length);
				quality = quality - 10;
			}
			byte[] b = baos.toByteArray();
			Log.e("Test3", "" + b.length);
			baos.close();
			Options options = new Options();
			options.inJustDecodeBounds = false;
			// The loop subtracts 10 after its last attempt, so adding 10 back gives the quality
			// actually used. Example: passes at 90 and 80 leave 70, which becomes 80. If no pass
			// ran, 90 becomes 100.
			quality = quality + 10;
			float ratio = quality / 100f;
			// A sample size of 2 is chosen only when the last quality was 20, 10 or 0. The input
			// bitmap is not recycled; a new bitmap is decoded from the compressed bytes.
			if (ratio < 1 / 4d) {
				options.inSampleSize = 2;
			} else if (ratio < 1 / 8d) {
				options.inSampleSize = 4;
			} else {
				options.inSampleSize = 1;
			}
			bitmap2 = BitmapFactory.decodeByteArray(b, 0, b.length,
					options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap2;
	}

	/**
	 * 居中裁剪bitmap
	 * 
	 * @param src
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap getCutBitmap(Bitmap src, int width, int height) {
		// Any side already within the target keeps its full length. Example: 300x100 cut to
		// 200x200 gives x=50, w=200 and h=100.
		if (isValidBitmap(src) == false || isPositiveSize(width, height) == false) {
			return null;
		}

		Bitmap result = null;

		try {
			int x = 0;
			int y = 0;
			int w = src.getWidth();
			int h = src.getHeight();

			if (w > width) {
				x = (w - width) / 2;
				w = width;
			}

			if (h > height) {
				y = (h - height) / 2;
				h = height;
			}

			result = Bitmap.createBitmap(src, x, y, w, h);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// When createBitmap returns a different object, src is recycled. When it returns the
			// same object, src is kept.
			if (result != src && src != null) { // prev check
				src.recycle();
				src = null;
			}
		}

		return result;
	}

	/**
	 * 计算缩放比例
	 * 
	 * @param width
	 *            原宽度
	 * @param height
	 *            原高度
	 * @param maxWidth
	 *            目标宽度
	 * @param maxHeight
	 *            目标高度
	 * @return
	 */
	private static float getScaleRatio(int width, int height, int maxWidth,
			int maxHeight) {
		float ratio1 = maxWidth / (float) width;
		float ratio2 = maxHeight / (float) height;

		// Taking the larger ratio makes the scaled image cover both target sides, so one side may
		// overflow and need cropping.
		return ratio1 > ratio2 ? ratio1 : ratio2;
	}

	/**
	 * 计算图片缩放后的宽高
	 * 
	 * @param width
	 * @param height
	 * @param maxWidth
	 * @param maxHeight
	 * @return
	 */
	private static int[] computeTargetSize(int width, int height, int maxWidth,
			int maxHeight) {
		// Any side capped at 2048 scales the other side by 2048 divided by the source side.
		// Example: 4096x1024 with no maximum gives h = 1024*0.5 = 512 and w = 2048. The compound
		// multiply truncates the result back to int.
		final int BITMAP_MAX_SIDE_SIZE = 2048;
		int[] sizes = new int[2];
		int w = maxWidth > 0 ? maxWidth : width;
		int h = maxHeight > 0 ? maxHeight : height;

		if (w > BITMAP_MAX_SIDE_SIZE) {
			h *= (BITMAP_MAX_SIDE_SIZE / (float) width);
			w = BITMAP_MAX_SIDE_SIZE;
		}

		if (h > BITMAP_MAX_SIDE_SIZE) {
			w *= (BITMAP_MAX_SIDE_SIZE / (float) height);
			h = BITMAP_MAX_SIDE_SIZE;
		}

		sizes[0] = w;
		sizes[1] = h;

		return sizes;
	}

	/**
	 * 是否为有效的位图
	 * 
	 * @param src
	 * @return
	 */
	private static boolean isValidBitmap(Bitmap src) {
		return (src != null && src.getWidth() > 0 && src.getHeight() > 0);
	}

	/**
	 * 宽高是否为正数
	 * 
	 * @param width
	 * @param height
	 * @return
	 */
	private static boolean isPositiveSize(int width, int height) {
		return (width > 0 && height > 0);
	}

	/**
	 * 计算采样率
	 * 
	 * @param options
	 * @param minSideLength
	 * @param maxNumOfPixels
	 * @return
	 */
	public static int computeSampleSize(Options options, int minSideLength,
			int maxNumOfPixels) {
		// Sizes up to 8 round up to a power of two, and larger ones round up to a multiple of 8.
		// Examples: 3 becomes 4, 5 becomes 8, 12 becomes 16.
		int initialSize = computeSampleSizeFromOptions(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * Here -1 means "no constraint". The lower bound comes from the pixel budget and the upper
	 * bound from the minimum side, which is 128 when none is given. A lower bound above the upper
	 * bound wins outright.
	 */
	private static int computeSampleSizeFromOptions(Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		int upperBound;
		int sw;

		sw = minSideLength == -1 ? 128 : (int) Math.min(
				Math.floor(w / minSideLength), Math.floor(h / minSideLength));

		upperBound = sw;

		if (lowerBound > upperBound) {
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength != -1) {
			return upperBound;
		}

		return lowerBound;
	}

	/**
	 * 保存图片到sd卡
	 * 
	 * @param path
	 *            路径
	 * @param fileName
	 *            文件名
	 * @param data
	 *            文件二进制数据
	 * @throws IOException
	 */
	public static void saveToSdCard(String path, String fileName, byte[] data)
			throws IOException {
		// The path and file name are joined with no separator, so path must end with one.
		File file = new File(path + fileName);

		if (!file.exists()) {
			file.createNewFile();
		}

		FileOutputStream out = null;
		out = new FileOutputStream(file);
		out.write(data);
		out.close();
	}
	
	private static String className = BitmapUtils.class.getName();
	
	/**
	 * 对ScrollView进行截屏
	 */
	static public Bitmap shotByView(ScrollView scrollView) {
		// The view is measured at a fixed width of 1440 with unbounded height, so it takes its
		// full content height. The layout call is needed before child heights and getWidth are
		// valid.
		int h = 0;
		int windowsWidth = 1440;
		scrollView.measure(View.MeasureSpec.makeMeasureSpec(windowsWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		scrollView.layout(0, 0, windowsWidth, scrollView.getMeasuredHeight());
		
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
		}
		Log.e("shotByView()1:", "scrollView.getWidth()="+scrollView.getWidth());
		// 创建对应大小的bitmap
		Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		return bitmap;
	} 
	
	/**
	 * 对ScrollView进行截屏
	 */
	static public Bitmap shotByView(Activity activity, ScrollView scrollView) {
		int h = 0;
		// The measure pass uses the display width. The layout call and the bitmap width use
		// ImageUtils.getScreenWidth instead.
		int windowsWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		scrollView.measure(View.MeasureSpec.makeMeasureSpec(windowsWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		scrollView.layout(0, 0, ImageUtils.getScreenWidth(activity), scrollView.getMeasuredHeight());
		
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
		}
		Log.e("shotByView()1:", "scrollView.getWidth()="+scrollView.getWidth());
		// 创建对应大小的bitmap
		Bitmap bitmap = Bitmap.createBitmap(ImageUtils.getScreenWidth(activity), h,
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		return bitmap;
	}
	
	
	static public Bitmap shotByScrollView(int imgTopWidth, Bitmap img, NestedScrollView scrollView,
			RelativeLayout rlMembers) {

		// There is no measure pass here, so the height comes from the children's current layout.
		int h = 0;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
		}
		
		rlMembers.setDrawingCacheEnabled(true);
		rlMembers.buildDrawingCache();
		Bitmap rlMemberBitmap = rlMembers.getDrawingCache();
		
		// 创建对应大小的bitmap
		Bitmap bitmapnew = Bitmap.createBitmap(imgTopWidth, h,
				Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas(bitmapnew);

		final Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		// The draw order sets the layering: the scroll view goes first, then img at the top-left,
		// then the rlMembers cache, each covering the previous one.
		scrollView.draw(canvas);
		
		canvas.drawBitmap(img, 0, 0, paint);
		canvas.drawBitmap(rlMemberBitmap, 0, 0, paint);

		return bitmapnew;
	}

	
	static public Bitmap shotByGridView(GridView scrollView) {

		int h = 0;
		// Stepping by the column count takes one child per row, so only rows of currently created
		// children are summed. Math.max keeps the step at least 1.
		for (int i = 0; i < scrollView.getChildCount(); i += Math.max(1, scrollView.getNumColumns())) {
			h += scrollView.getChildAt(i).getHeight();
		}
		
		
		scrollView.setDrawingCacheEnabled(true);
		scrollView.buildDrawingCache();
		Bitmap gridViewBitMap = scrollView.getDrawingCache();
		
		
		// 创建对应大小的bitmap
		Bitmap bitmapnew = Bitmap.createBitmap(scrollView.getWidth(), h,
				Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas(bitmapnew);

		final Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		scrollView.draw(canvas);
		
		canvas.drawBitmap(gridViewBitMap, 0, 0, paint);

		return bitmapnew;
	}
	
	
	/**
	 * 对SampleView进行截屏
	 */
	static public Bitmap shotBySampleView(View resView, Activity act) {

		Bitmap bitmap = null;
		if(resView==null){
			return null;
		}
		int windowsWidth = ImageUtils.getScreenWidth(act);
		// The view is forced to WRAP_CONTENT. It is measured at screen width exactly with
		// unbounded height and laid out before the cache is built, so it works even for a view
		// that was never attached.
		resView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
		resView.measure(View.MeasureSpec.makeMeasureSpec(windowsWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		resView.layout(0, 0, windowsWidth, resView.getMeasuredHeight());
		resView.setDrawingCacheEnabled(true);
		resView.buildDrawingCache(true);
		Bitmap resViewBitmap = resView.getDrawingCache();
		
		// 创建对应大小的bitmap
		bitmap = Bitmap.createBitmap(windowsWidth, resViewBitmap.getHeight(),
				Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas(bitmap);

		final Paint paint = new Paint();
		int oldColor = paint.getColor();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		// The whole bitmap is filled with the paint's default color before the cached view is
		// drawn on top.
		canvas.drawRect(0, 0, windowsWidth, bitmap.getHeight(), paint);

		canvas.drawBitmap(resViewBitmap, 0,  0, paint);
		// The cache is released only after its pixels have been drawn into the new bitmap.
		resView.destroyDrawingCache();

		return bitmap;
	}

	/**
	 * 对SampleView进行截屏
	 */
	static public Bitmap shotBySampleView(Bitmap bottomView, View resView) {

		resView.setDrawingCacheEnabled(true);
		resView.buildDrawingCache();
		Bitmap resViewBitmap = resView.getDrawingCache();
		
		// 创建对应大小的bitmap
		Bitmap bitmap = Bitmap.createBitmap(resViewBitmap.getWidth(),resViewBitmap.getHeight(),
				Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas(bitmap);

		final Paint paint = new Paint();
		int oldColor = paint.getColor();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

		canvas.drawBitmap(resViewBitmap, 0, 0, paint);
		resView.destroyDrawingCache();

		return bitmap;
	}
	
	static public Bitmap shotByView(Bitmap img, View viewTopRow,View viewP) {
		viewTopRow.setDrawingCacheEnabled(true);
		viewP.setDrawingCacheEnabled(true);
		viewTopRow.buildDrawingCache();
		viewP.buildDrawingCache();
		Bitmap rlArrow = viewTopRow.getDrawingCache();
		
		Bitmap llFooterInfo = viewP.getDrawingCache();
		
		// 创建对应大小的bitmap
		Bitmap bitmap = Bitmap.createBitmap(img.getWidth(), img.getHeight()+llFooterInfo.getHeight(),
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		final Paint paint = new Paint();
		int oldColor = paint.getColor();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
		
		paint.setColor(oldColor);
		
		
		canvas.drawBitmap(img, 0, 0, paint);
		canvas.drawBitmap(rlArrow, 0, img.getHeight()-rlArrow.getHeight(), paint);
		canvas.drawBitmap(llFooterInfo, 0, img.getHeight(), paint);
		
		viewTopRow.destroyDrawingCache();
		viewP.destroyDrawingCache();
		
		return bitmap;
	}
	
	
	
	/**
	 * 将多张bitmap纵向拼接：img3、img1，img2不为空时再接img4、img2
	 * 
	 * @return bitmap
	 */
	static public Bitmap add2Bitmap(Bitmap img1, Bitmap img2,Bitmap img3,Bitmap img4) {
		// The width is the larger of img1 and img2 only, so a wider img3 or img4 is clipped. img3
		// is always required, and img4 when img2 is present. Example heights: img3 100 and img1
		// 500 put img4 at y=600; with img4 50, img2 goes at y=650.
		Bitmap bitmaptemp = Bitmap.createBitmap(img2!=null?Math.max(img1.getWidth(), img2.getWidth()):img1.getWidth(),img2==null?img1.getHeight()+img3.getHeight():
			img1.getHeight()+img2.getHeight()+img4.getHeight()+img3.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmaptemp);
		canvas.drawBitmap(img3, 0, 0, null);
		canvas.drawBitmap(img1, 0, img3.getHeight(), null);
		if(img2!=null){
			canvas.drawBitmap(img4, 0, img3.getHeight()+img1.getHeight(), null);
			canvas.drawBitmap(img2, 0, img4.getHeight()+img1.getHeight()+img3.getHeight(), null);
		}
		return bitmaptemp;
	}
	
	
	/**
	 * 将三张bitmap按img1、img2、img3的顺序纵向拼接
	 * 
	 * @return bitmap
	 */
	static public Bitmap add2Bitmap(Bitmap img1, Bitmap img2,Bitmap img3) {
		// All three images must be non-null, because each height is read. They stack with no gaps,
		// each one's top equal to the sum of the heights above it.
		Bitmap bitmaptemp = Bitmap.createBitmap(img2!=null?Math.max(img1.getWidth(), img2.getWidth()):img1.getWidth(),img1.getHeight()+img3.getHeight()+img2.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmaptemp);
		canvas.drawBitmap(img1, 0, 0, null);
		canvas.drawBitmap(img2, 0, img1.getHeight(), null);
		canvas.drawBitmap(img3, 0, img1.getHeight()+img2.getHeight(), null);
		return bitmaptemp;
	}
}
