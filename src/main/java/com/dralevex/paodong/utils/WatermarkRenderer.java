/*
 * Draws run statistics and a GPS route onto transparent ARGB_8888 bitmaps used as watermarks. The
 * constructor stores the formatted text values and the point list and caches the screen width.
 * Each public getter then builds an independent bitmap, sized from that width or from an icon, and
 * uses measureText to place unit labels right after their values. getBm1 is the only caller of
 * drawRouteBitmap, which fits the route into a square and leaves the route's bounds and ranges in
 * instance fields. city is the only text value that gets a fallback when null.
 */
package com.dralevex.paodong.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;

import com.dralevex.mobile.R;
import com.dralevex.paodong.model.database.GpsPoint;

import java.util.ArrayList;
import java.util.List;

public class WatermarkRenderer {
	/**
	 * Bounds of the sampled route points, written by drawRouteBitmap; they stay 0 until it runs.
	 */
	private double maxLatitude = 0d;
	private double maxLongitude = 0d;
	private double minLatitude = 0d;
	private double minLongitude = 0d;
	private List<GpsPoint> points = new ArrayList<GpsPoint>();
	private String pace;
	private String time;
	private String date;
	private String calories;
	private String city;
	private String distance;
	/**
	 * Route spans in scaled units, with latitude multiplied by 80000 and longitude by 100000;
	 * maxRange holds the larger of the two and is the divisor for both axes.
	 */
	private float maxRange;
	private float latRange;
	private float lonRange;
	private Activity activity;
	private int screenWidth;

	public WatermarkRenderer(Activity activity, String city,String date, String pace,
			String calories, String time, String distance,
			List<GpsPoint> points) {
		this.activity = activity;
		this.city = city;
		this.date = date;
		this.pace = pace;
		this.calories = calories;
		this.time = time;
		this.distance = distance;
		this.points = points;
		// Cached once here and used by every getter except getBm1, which reads the width again.
		screenWidth = ImageUtils.getScreenWidth(this.activity);
	}

	// 第一种水印
	public Bitmap getBm1() {
		// The route square is screenWidth/3 on each side and is drawn at the top-left of a
		// 100dp-high strip, which clips it when it is taller than the strip. The separator line
		// sits 10dp to its right and the text starts 20dp to its right.
		int screenWidth = ImageUtils.getScreenWidth(activity);
		Bitmap routeBitmap = drawRouteBitmap(screenWidth / 3);
		Bitmap res = Bitmap.createBitmap(screenWidth, dipToPx(100),
				Config.ARGB_8888);
		Canvas canvas = new Canvas(res);
		Paint p = new Paint();
		p.setTypeface(Typeface.DEFAULT_BOLD);// 粗体
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setColor(Color.WHITE);
		p.setTextSize(dipToPx(35));

		canvas.drawBitmap(routeBitmap, 0, 0, p);
		p.setStrokeWidth(3f);
		canvas.drawLine(routeBitmap.getWidth() + dipToPx(10), 0,
				routeBitmap.getWidth() + dipToPx(10), routeBitmap.getHeight(),
				p);
		canvas.drawText(distance, routeBitmap.getWidth() + dipToPx(20),
				dipToPx(35), p);
		// The distance is measured at the 35dp size, so the smaller "KM" starts where the number
		// ends and shares its 35dp baseline.
		float km = p.measureText(distance);
		p.setTextSize(dipToPx(20));
		canvas.drawText("KM", km + (routeBitmap.getWidth() + dipToPx(20)),
				dipToPx(35), p);
		p.setTextSize(dipToPx(17));
		canvas.drawText(date, routeBitmap.getWidth() + dipToPx(20),
				dipToPx(57), p);
		// The fallback is stored in the field, so later getters also see it.
		if (city == null) {
			city = "厦门";
		}
		canvas.drawText(city, routeBitmap.getWidth() + dipToPx(20),
				dipToPx(75), p);
		return res;
	}

	/**
	 * Returns a width-by-width transparent square with the route drawn as white 6px segments. With
	 * fewer than two points, two identical points are added to the list passed to the constructor,
	 * which makes both ranges 0.
	 */
	private Bitmap drawRouteBitmap(int width) {
		if (points == null) {
			points = new ArrayList<GpsPoint>();
		}
		if (points.size() < 2) {
			GpsPoint point1 = new GpsPoint();
			GpsPoint point2 = new GpsPoint();
			point1.setFixLatitude(100);
			point1.setFixLongitude(100);
			point2.setFixLatitude(100);
			point2.setFixLongitude(100);
			points.add(point1);
			points.add(point2);
		}
		int routeWidth = (int) (width * 0.8);
		Bitmap bitmap = Bitmap.createBitmap(width, width, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create("宋体", Typeface.BOLD));
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(6f);
		this.maxLatitude = points.get(0).getFixLatitude();
		this.minLatitude = points.get(0).getFixLatitude();
		this.maxLongitude = points.get(0).getFixLongitude();
		this.minLongitude = points.get(0).getFixLongitude();
		int filterNum = 1;
		// Samples at most about 75 points: 300 points give a step of 4, 150 give 2, and 100 give
		// 100/75 = 1, so all 100 are used. The bounds and the drawing use the same step.
		if (points.size() > 75) {
			filterNum = points.size() / 75;
		}
		for (int i = 0; i < points.size(); i += filterNum) {
			if (points.get(i).getFixLatitude() > maxLatitude) {
				this.maxLatitude = points.get(i).getFixLatitude();
			}
			if (points.get(i).getFixLatitude() < minLatitude) {
				this.minLatitude = points.get(i).getFixLatitude();
			}

			if (points.get(i).getFixLongitude() > maxLongitude) {
				this.maxLongitude = points.get(i).getFixLongitude();
			}
			if (points.get(i).getFixLongitude() < minLongitude) {
				this.minLongitude = points.get(i).getFixLongitude();
			}
		}
		// A latitude span of 0.01° becomes 800 and a longitude span of 0.01° becomes 1000, so
		// maxRange is 1000. When both spans are 0, the x/maxRange divisions below are 0/0.
		latRange = (float) ((maxLatitude - minLatitude) * 10000 * 8);
		lonRange = (float) ((maxLongitude - minLongitude) * 100000);
		if(latRange<lonRange){
			maxRange = lonRange;
		}else{
			maxRange  = latRange;
		}
		float startX = 0;
		float startY = 0;
		// These raw degree values are overwritten before any line is drawn, because drawing starts
		// at i > 0.
		startX = (float) points.get(0).getFixLongitude();
		startY = (float) points.get(0).getFixLatitude();
		Path path = new Path();
		for (int i = 0; i < points.size(); i += filterNum) {
			GpsPoint gp = points.get(i);
			float x = (float) (gp.getFixLongitude() - minLongitude)
					* 100000;
			// x grows eastward from minLongitude, and y is measured down from maxLatitude, so
			// north is at the top of the canvas.
			float y = (float) (maxLatitude - gp.getFixLatitude()) * 10000 * 8;

			float drawX = 0;
			float drawY = 0;
			// 按较大的跨度缩放，较小的一边居中
			if(maxRange==lonRange){
				drawX = routeWidth * (float) (x / maxRange + 0.05);
				drawY = routeWidth * (float) (y / maxRange + 0.05)
						+ (routeWidth - latRange / maxRange * routeWidth) / 2;
			}else{
				drawX = (routeWidth - lonRange / maxRange * routeWidth) / 2
						+ routeWidth * (float) (x / maxRange + 0.05);
				drawY = routeWidth * (float) (y / maxRange + 0.05);
			}
			// The first sampled point only sets the start, and each later one is joined to the
			// previous sampled point.
			if (i > 0) {
				canvas.drawLine(startX, startY, drawX, drawY, paint);
			}
			startX = drawX;
			startY = drawY;
		}
		return bitmap;
	}

	// 第二种水印
	public Bitmap getBm2() {
		// Four columns are centred at 1/8, 3/8, 5/8 and 7/8 of the width, which is 135, 405, 675
		// and 945 for a width of 1080. Labels are 15dp on a 50dp baseline and values are 20dp on a
		// 70dp baseline.
		Bitmap res = Bitmap.createBitmap(screenWidth, dipToPx(100),
				Config.ARGB_8888);
		Canvas canvas = new Canvas(res);
		Paint p = new Paint();
		p.setTypeface(Typeface.create("宋体", Typeface.BOLD));
		p.setTextSize(dipToPx(15));
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setColor(Color.WHITE);
		String strKm = activity.getString(R.string.water_mark_km);
		String strTime = activity.getString(R.string.water_mark_time);
		String strPace = activity.getString(R.string.common_pace);
		String strCal = activity.getString(R.string.common_cal);
		float log = p.measureText(strKm);
		float hei = p.measureText(strTime);
		float path = p.measureText(strPace);
		float cal = p.measureText(strCal);
		// screenWidth / 8 uses integer division before the half text width is subtracted.
		canvas.drawText(strKm, screenWidth / 8 - log / 2, dipToPx(50), p);
		canvas.drawText(strTime, screenWidth * 0.375f - hei / 2, dipToPx(50), p);
		canvas.drawText(strPace, screenWidth * 0.625f - path / 2, dipToPx(50), p);
		canvas.drawText(strCal, screenWidth * 0.875f - cal / 2, dipToPx(50), p);
		p.setTextSize(dipToPx(20));
		float logNum = p.measureText(distance);
		float heiNum = p.measureText(time);
		float pathNum = p.measureText(pace);
		float calNum = p.measureText(calories);
		canvas.drawText(distance, screenWidth / 8 - logNum / 2, dipToPx(70), p);
		canvas.drawText(time, screenWidth * 0.375f - heiNum / 2, dipToPx(70), p);
		canvas.drawText(pace, screenWidth * 0.625f - pathNum / 2, dipToPx(70), p);
		canvas.drawText(calories, screenWidth * 0.875f - calNum / 2, dipToPx(70), p);
		return res;
	}

	// 第三种水印
	public Bitmap getBm3() {
		Bitmap res = Bitmap.createBitmap(screenWidth, dipToPx(100),Config.ARGB_8888);
		Canvas canvas = new Canvas(res);
		Paint p = new Paint();
		p.setTypeface(Typeface.create("宋体", Typeface.BOLD));
		p.setTextSize(dipToPx(30));
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setColor(Color.WHITE);
		Bitmap logo = BitmapFactory.decodeResource(
				activity.getResources(), R.mipmap.water_mark_2);
		canvas.drawBitmap(logo, 0, 0, p);
		// The text starts 20dp right of the logo with its baseline at three quarters of the logo
		// height; the logo is recycled only after its pixels have been drawn into res.
		canvas.drawText(distance + "KM", logo.getWidth() + dipToPx(20), logo.getHeight() * 0.75f, p);
		logo.recycle();
		return res;
	}
	
	public Bitmap getTotaltimeBitmap(Context contxt,boolean isInverse) {
		// The square is a quarter of the screen width, and all offsets use integer math. For a
		// width of 270, the margin is 13, the distance baseline is (270/5)*2 = 108, and the
		// separator runs from x 13 to 247.
		int width = (int) (screenWidth/4);
		Bitmap res = Bitmap.createBitmap(width, width, Config.ARGB_8888);
		Canvas canvas = new Canvas(res);
		Paint p = new Paint();
		p.setTypeface(Typeface.createFromAsset(contxt.getAssets(), "fonts/DINCond-Bold.otf"));
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		Bitmap timeIco;
		Bitmap locationIco;
		// The inverse option draws black text with the inverse icons, while the normal option
		// draws white text with the normal icons.
		if(isInverse){
			p.setColor(Color.BLACK);
			timeIco = BitmapFactory.decodeResource(contxt.getResources(), R.drawable.ic_watermark_totaltime_inverse_mark);
			locationIco = BitmapFactory.decodeResource(contxt.getResources(), R.drawable.ic_watermark_location_inverse_mark);
		}else{
			p.setColor(Color.WHITE);
			timeIco = BitmapFactory.decodeResource(contxt.getResources(), R.drawable.ic_watermark_totaltime_mark);
			locationIco = BitmapFactory.decodeResource(contxt.getResources(), R.drawable.ic_watermark_location_mark);
		}
		p.setTextSize(contxt.getResources().getDimension(R.dimen.camera_watermark_font_distance_size));
		canvas.drawText(distance, width/20, width/5*2, p);
		float distanceLength = p.measureText(distance);
		p.setTextSize(contxt.getResources().getDimension(R.dimen.camera_watermark_font_totaltime_size));
		canvas.drawText("km", width/20+distanceLength, width/5*2, p);
		canvas.drawBitmap(timeIco, width/20, width/5*2+dipToPx(5), p);
		// The time text's baseline lines up with the bottom of the clock icon, 5dp to its right.
		canvas.drawText(time, width/20+timeIco.getWidth()+dipToPx(5), width/5*2+dipToPx(5)+timeIco.getHeight(), p);
		canvas.drawLine(width/20, width/5*2+dipToPx(5)+timeIco.getHeight()+dipToPx(5), width/20*19, width/5*2+dipToPx(5)+timeIco.getHeight()+dipToPx(5), p);
		// The location row sits 10dp below the icon row, 5dp below the separator line.
		canvas.drawBitmap(locationIco, width/20, width/5*2+dipToPx(5)+timeIco.getHeight()+dipToPx(10), p);
		// The city uses a different asset font and its own dimension size from the values above
		// it.
		p.setTypeface(Typeface.createFromAsset(contxt.getAssets(), "fonts/helveticaneueltstd-lt.otf"));
		p.setTextSize(contxt.getResources().getDimension(R.dimen.camera_watermark_font_city_size));
		if (city == null) {
			city = "厦门";
		}
		canvas.drawText(city, width/20+locationIco.getWidth()+dipToPx(5), width/5*2+dipToPx(5)+timeIco.getHeight()+dipToPx(10)+locationIco.getHeight(), p);
		return res;
	}
	
	public Bitmap getPaceBitmap(Context contxt,boolean isInverse) {
		// Same layout as getTotaltimeBitmap, with the pace icon and pace text in the second row;
		// the normal icons are decoded first and replaced when isInverse is set.
		int width = (int) (screenWidth/4);
		Bitmap res = Bitmap.createBitmap(width, width, Config.ARGB_8888);
		Canvas canvas = new Canvas(res);
		Paint p = new Paint();
		p.setTypeface(Typeface.createFromAsset(contxt.getAssets(), "fonts/DINCond-Bold.otf"));
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		Bitmap paceIco = BitmapFactory.decodeResource(contxt.getResources(), R.drawable.ic_watermark_pace_mark);
		Bitmap locationIco = BitmapFactory.decodeResource(contxt.getResources(), R.drawable.ic_watermark_location_mark);
		if(isInverse){
			p.setColor(Color.BLACK);
			paceIco = BitmapFactory.decodeResource(contxt.getResources(), R.drawable.ic_watermark_pace_inverse_mark);
			locationIco = BitmapFactory.decodeResource(contxt.getResources(), R.drawable.ic_watermark_location_inverse_mark);
		}else{
			p.setColor(Color.WHITE);
		}
		p.setTextSize(contxt.getResources().getDimension(R.dimen.camera_watermark_font_distance_size));
		canvas.drawText(distance, width/20, width/5*2, p);
		float distanceLength = p.measureText(distance);
		p.setTextSize(contxt.getResources().getDimension(R.dimen.camera_watermark_font_totaltime_size));
		canvas.drawText("km", width/20+distanceLength, width/5*2, p);
		canvas.drawBitmap(paceIco, width/20, width/5*2+dipToPx(5), p);
		canvas.drawText(pace, width/20+paceIco.getWidth()+dipToPx(5), width/5*2+dipToPx(5)+paceIco.getHeight(), p);
		canvas.drawLine(width/20, width/5*2+dipToPx(5)+paceIco.getHeight()+dipToPx(5), width/20*19, width/5*2+dipToPx(5)+paceIco.getHeight()+dipToPx(5), p);
		canvas.drawBitmap(locationIco, width/20, width/5*2+dipToPx(5)+paceIco.getHeight()+dipToPx(10), p);
		p.setTypeface(Typeface.createFromAsset(contxt.getAssets(), "fonts/helveticaneueltstd-lt.otf"));
		p.setTextSize(contxt.getResources().getDimension(R.dimen.camera_watermark_font_city_size));
		if (city == null) {
			city = "厦门";
		}
		canvas.drawText(city, width/20+locationIco.getWidth()+dipToPx(5), width/5*2+dipToPx(5)+paceIco.getHeight()+dipToPx(10)+locationIco.getHeight(), p);
		return res;
	}
	
	public Bitmap getDistanceBitmap(Context contxt,boolean isInverse) {
		// The bitmap size comes from the icon: it is the icon width plus 10dp wide and twice the
		// icon height plus 10dp high. For a 60×40px icon where 10dp is 30px, that is 90×110, and
		// the text starts at x 30 on a baseline of 15 + 80 = 95.
		Bitmap distanceIco = BitmapFactory.decodeResource(contxt.getResources(), R.drawable.ic_watermark_distance_mark);
		if(isInverse){
			distanceIco = BitmapFactory.decodeResource(contxt.getResources(), R.drawable.ic_watermark_distance_inverse_mark);
		}
		int width = distanceIco.getWidth()+dipToPx(10);
		int hei = distanceIco.getHeight()*2+dipToPx(10);
		Bitmap res = Bitmap.createBitmap(width, hei, Config.ARGB_8888);
		Canvas canvas = new Canvas(res);
		Paint p = new Paint();
		p.setTypeface(Typeface.createFromAsset(contxt.getAssets(), "fonts/DINCond-Bold.otf"));
		p.setTextSize(contxt.getResources().getDimension(R.dimen.camera_watermark_font_totaltime_size));
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		if(isInverse){
			p.setColor(Color.BLACK);
			distanceIco = BitmapFactory.decodeResource(contxt.getResources(), R.drawable.ic_watermark_distance_inverse_mark);
		}else{
			p.setColor(Color.WHITE);
		}
		canvas.drawBitmap(distanceIco, dipToPx(5), dipToPx(5), p);
		// This replaces the asset typeface set above before any text is drawn, so the distance and
		// "km" are drawn in bold italic sans-serif at the size set above.
		p.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));// 粗斜体
		canvas.drawText(distance, width/3, dipToPx(5)+distanceIco.getHeight()*2, p);
		float distanceLength = p.measureText(distance);
		canvas.drawText("km", width/3+distanceLength, dipToPx(5)+distanceIco.getHeight()*2, p);
		return res;
	}
	private int dipToPx(int dip){
		// Converts dp to pixels through ImageUtils, using the stored activity.
		return ImageUtils.dip2px(activity, dip);
	}
}
