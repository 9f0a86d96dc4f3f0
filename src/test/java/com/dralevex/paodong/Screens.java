package com.dralevex.paodong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dralevex.paodong.view.MiSportButton;

import org.junit.Assert;
import org.robolectric.Robolectric;

/** Steps on the app's screens as a user takes them, shared by the job tests. */
public final class Screens {
    /** Opens the screen the intent names; returns it once it is bound to the app's services. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // The intent must name the expected screen. A null intent, meaning no screen was started,
        // fails here.
        Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // 50 ms on the looper's clock lets binding and posted work finish before the screen is
        // returned.
        TestDevices.pass(50);
        return activity;
    }

    /** Opens the screen the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each call follows a different
        // started screen.
        return open(screen, shadowOf(from).getNextStartedActivity());
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        TestDevices.pass(50);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A long press on a pause button; it splits into "finish" (child 0) and "continue" (child 1). */
    public static MiSportButton holdPause(MiSportButton button) throws InterruptedException {
        button.progressView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The press lasts 1000 ms of looper time between down and up. Both events carry time 0 and
        // position 0,0.
        TestDevices.pass(1000);
        button.progressView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return button;
    }
}
