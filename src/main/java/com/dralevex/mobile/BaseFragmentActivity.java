/*
 * A base class for fragment screens. Each instance joins the shared ActivityStack in onCreate and
 * leaves it in onDestroy. Its context is wrapped by Calligraphy, and pause and resume are reported
 * to Umeng analytics. The back key becomes a press-twice-to-exit gesture. Subclasses also get
 * helpers to decode bitmaps and to show alerts.
 */
package com.dralevex.mobile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dralevex.bluetooth.BleManager;
import com.dralevex.service.ForegroundService;
import com.dralevex.utils.ActivityStack;
import com.umeng.analytics.MobclickAgent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseFragmentActivity extends FragmentActivity {
	
	private long lastBackPressTime = 0;
	
	protected ProgressDialog progressDialog;
	
	/**
	 * 以 RGB_565 解码图片文件
	 */
	protected Bitmap decodeBitmap(Context ctx, String filePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, so memory use halves, but
		// there is no alpha channel.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		Bitmap btpMap1=BitmapFactory.decodeFile(filePath, opts);
		
		return btpMap1;
	}
	
	protected void showAlert(String title, String content) {
		// Goes through runOnUiThread, so the work runs on the main thread whichever thread calls
		// it.
		runOnUiThread(new AlertRunnable(this, title, content));
	}
	
	@Override protected void attachBaseContext(Context newBase) {
		 super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
		}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A dialog still showing is dismissed so it does not outlive the activity's window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		ActivityStack.getInstance().remove(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;
		if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getAction() == KeyEvent.ACTION_DOWN) {
			b = true;
			// A first press, or one more than 2000 ms after the last, only shows a toast and
			// records the time. A second press within 2000 ms stops the foreground service,
			// disconnects Bluetooth LE and finishes every activity on the stack.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",	Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
				
			} else {
				Intent intent = new Intent(this, ForegroundService.class);
				stopService(intent);
				BleManager.getInstance().disconnect();
				ActivityStack.getInstance().finishAll(this);

			}
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
}
