/*
 * Reacts to screen broadcasts for HomeActivity, writing directly into its road image and animation
 * fields. When the screen turns off, it resolves the road frame animation if needed, stops it, and
 * brings FlashActivity forward in a new task. When the user unlocks the device, it restarts that
 * animation.
 */
package com.dralevex.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.widget.ImageView;

public class HomeActivity$ScreenReceiver extends BroadcastReceiver {

    final HomeActivity activity;

    public HomeActivity$ScreenReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // The image view is looked up and given its animated background only on first need, so
            // that the background can be read back as an AnimationDrawable.
            if (activity.roadFrameAnimation == null) {
                if (activity.roadImageView == null) {
                    activity.roadImageView = (ImageView) activity.findViewById(R.id.id_imageview_road);
                    activity.roadImageView.setBackgroundResource(R.drawable.anim_road);
                }
                activity.roadFrameAnimation = (AnimationDrawable) activity.roadImageView.getBackground();
            }
            if (activity.roadFrameAnimation.isRunning()) {
                activity.roadFrameAnimation.stop();
                Log.e("ScreenReceiver", "mRoadFrameAnimation is stop");
            }
            Intent intent2 = new Intent(Intent.ACTION_MAIN);
            intent2.addCategory(Intent.CATEGORY_LAUNCHER);
            intent2.setClass(context, FlashActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent2);
        }
        // ACTION_USER_PRESENT arrives once the keyguard is dismissed; the animation stopped on
        // screen-off is started again here.
        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            activity.roadFrameAnimation.start();
            Log.e("ScreenReceiver", "mRoadFrameAnimation is running");
        }
    }
}
