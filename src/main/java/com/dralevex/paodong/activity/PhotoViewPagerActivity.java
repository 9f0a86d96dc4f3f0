/*
 * Full-screen photo viewer. initViews reads a list of URLs and a start position from the intent,
 * stores the list in a static field, and gives the pager an adapter that makes one zoomable
 * PhotoView per URL, loaded through ImageLoader. A page listener tracks the visible position in
 * currentIndex. Tapping the pager finishes the screen, back also pops it from ActivityStack, and
 * onDestroy clears the static list.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dralevex.mobile.R;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.ImageLoader;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

/**
 * 照片预览活动，目前支持显示多张照片及缩放等。
 *
 */
@EActivity(R.layout.activity_photo_view_pager)
public class PhotoViewPagerActivity extends ActionBarActivity {

	@ViewById(R.id.view_pager)
	ViewPager viewPager;

	@ViewById(R.id.id_photo_view_rl_share)
	RelativeLayout shareLayout;


	private ActionBar actionBar;

	/**
	 * 照片资源列表
	 */
	private static ArrayList<String> photoUrls;

	/**
	 * 请求的index
	 */
	private int index;

	/**
	 * 当前显示的index
	 */
	private int currentIndex;


	/**
	 * Finishes the screen on a tap of the pager view itself.
	 */
	@Click({ R.id.view_pager})
	void onClick4(View view) {
		switch (view.getId()) {

		case R.id.view_pager:
			finish();
			break;

		default:
			break;
		}

	}

	@AfterViews
	protected void initViews() {
		// Relies on the theme supplying an action bar, on which the up arrow is enabled.
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		photoUrls = getIntent().getStringArrayListExtra("photo_urls");
		// Defaults to the first photo when the intent has no index.
		index = getIntent().getIntExtra("index", 0);
		currentIndex = index;
		viewPager.setAdapter(new PhotoPagerAdapter(this));
		// Set after the adapter, so the pager already has pages to move to.
		viewPager.setCurrentItem(index);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {

				// Only selections update currentIndex; scroll events are ignored.
				currentIndex = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@AfterViews
	protected void onViewsReady() {
	}

	private boolean isPagerLocked() {
		// True only when the layout supplied a HackyViewPager.
		return viewPager != null && viewPager instanceof HackyViewPager;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		if (isPagerLocked()) {
			// Saved under "isLocked" only for that pager type.
			outState.putBoolean("isLocked", ((HackyViewPager) viewPager).isLocked());
		}
		super.onSaveInstanceState(outState);
	}

	private class PhotoPagerAdapter extends PagerAdapter {

		private Activity activity;

		public PhotoPagerAdapter(Activity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			// A null or empty list gives zero pages, so instantiateItem is never asked for a
			// position.
			return photoUrls != null && !photoUrls.isEmpty() ? photoUrls.size() : 0;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Each page is a new PhotoView added to the container at full size, with
			// icon_run_photo passed to the loader as the default image.
			final PhotoView photoView = new PhotoView(container.getContext());
			String photoUrl = photoUrls.get(position);
			ImageLoader.displayImageByUrl(container.getContext(), photoUrl, photoView, R.drawable.icon_run_photo);
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the returned view pairs with isViewFromObject, which treats the page view
			// as its own key.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Popped after super.onBackPressed, so the app's stack also forgets this screen.
		ActivityStack.getInstanse().popActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list is static, so it is cleared here to drop the URLs along with the screen.
		if (photoUrls != null) {
			photoUrls = null;
		}
	}

}
