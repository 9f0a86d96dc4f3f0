package com.dralevex.paodong.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class BitmapUtils2 {
	
	private static String className = BitmapUtils2.class.getName();
	
	/**
	 * 对ScrollView进行截屏
	 */
	static public Bitmap shotByView(ScrollView scrollView) {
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
		scrollView.draw(canvas);
		
		canvas.drawBitmap(img, 0, 0, paint);
		canvas.drawBitmap(rlMemberBitmap, 0, 0, paint);

		return bitmapnew;
	}

	
	static public Bitmap shotByGridView(GridView scrollView) {

		int h = 0;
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
		canvas.drawRect(0, 0, windowsWidth, bitmap.getHeight(), paint);

		canvas.drawBitmap(resViewBitmap, 0,  0, paint);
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
		Bitmap bitmaptemp = Bitmap.createBitmap(img2!=null?Math.max(img1.getWidth(), img2.getWidth()):img1.getWidth(),img1.getHeight()+img3.getHeight()+img2.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmaptemp);
		canvas.drawBitmap(img1, 0, 0, null);
		canvas.drawBitmap(img2, 0, img1.getHeight(), null);
		canvas.drawBitmap(img3, 0, img1.getHeight()+img2.getHeight(), null);
		return bitmaptemp;
	}

}
