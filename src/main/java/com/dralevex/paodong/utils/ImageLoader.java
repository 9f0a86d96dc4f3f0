/*
 * Wraps Glide so that an ImageView is loaded from a URL string, a drawable resource id or a file
 * under Configure.gaitResourceDir. The two URL methods differ only in scaling: one uses fitCenter
 * and the other centerCrop, and both show the given placeholder and skip the fade animation. All
 * three GIF methods cache the source data on disk.
 */
package com.dralevex.paodong.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dralevex.paodong.core.Configure;

import java.io.File;

/**
 * @Description:图片加载工具类
 **/

public class ImageLoader {

	public static void displayImageByUrl(Context context, String uri, final ImageView imgShow, int defaultResourceId) {

		Glide.with(context)
				.load(uri)
				.fitCenter()
				.placeholder(defaultResourceId)
				.dontAnimate()
				.into(imgShow);
	}
	public static void displayImageCenterCrop(Context context, String uri, final ImageView imgShow, int defaultResourceId) {

		Glide.with(context)
				.load(uri)
				.centerCrop()
				.placeholder(defaultResourceId)
				.dontAnimate()
				.into(imgShow);
	}

	/**
	 * GlideDrawableImageViewTarget with a loop count of 1 plays the animation once, whereas
	 * displayGifByResourceLoop loads into the view directly and keeps it repeating.
	 */
	public static void displayGifByResource(Context context, int resourceId, ImageView imgShow) {
		Glide.with(context)
				.load(resourceId)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(new GlideDrawableImageViewTarget(imgShow, 1));
	}
	public static void displayGifByResourceLoop(Context context, int resourceId, ImageView imgShow) {
		Glide.with(context)
				.load(resourceId)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(imgShow);
	}
	public static void displayGifByLocalUrl(Context context, String title, final ImageView imgShow) {
		// title is appended straight to the directory string, so gaitResourceDir needs its
		// trailing separator.
		File file = new File(Configure.gaitResourceDir + title);
		if (file.exists()) {
			Uri uri = Uri.fromFile(file);
			Glide.with(context)
					.load(uri)
					.asGif()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(imgShow);
		} else {
			// Falls back to a drawable named after title with every ".gif" removed, so "run.gif"
			// is looked up as drawable "run"; getIdentifier returns 0 when no such drawable
			// exists.
			int resDef = context.getResources().getIdentifier((title.replace(".gif", "")), "drawable", context.getPackageName());
			Glide.with(context)
					.load(resDef)
					.asGif()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(imgShow);
		}
	}


	public static void displayImgByLocalUrl(Context context, String title, final ImageView imgShow) {
		// Unlike displayGifByLocalUrl, this method has no existence check and no drawable
		// fallback.
		Uri uri = Uri.fromFile(new File(Configure.gaitResourceDir + title));
		Glide.with(context)
				.load(uri)
				.into(imgShow);
	}
}
