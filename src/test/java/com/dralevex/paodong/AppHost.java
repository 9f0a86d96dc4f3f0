package com.dralevex.paodong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralevex.paodong.activity_new.FlashActivity_V2;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of the README's start command (not a test: the plain test run does not pick it up).
 * Starts the backend stand-in, puts the stand-in insoles and heart-rate straps around the phone, creates the real
 * application, hands screens that bind BackgroundService its binder
 * (as Android does) and launches the launcher under Robolectric,
 * follows the screen it opens, prints the texts the screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + TestBackend.start().getRoot());
        TestDevices devices = TestDevices.install();
        System.out.println("stand-in devices around: " + devices.insole.getName() + ", " + devices.otherInsole.getName()
                + " (insoles), " + devices.strap.getName() + ", " + devices.otherStrap.getName() + " (heart-rate straps)");
        HostServices.bindBackgroundService();
        Activity activity = Robolectric.buildActivity(FlashActivity_V2.class).setup().get();
        // Gives other threads 500 ms of real time, then runs what they posted to the main looper
        // before the started screen is looked up.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed. If the launcher started nothing, the launcher itself is
        // printed and saved.
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // createBitmap rejects a zero width or height, which a view that was never laid out has.
        // Such a view is saved as a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path comes from the paodong.screenshot property and defaults to
        // target/start-screen.png. Its directory must already exist.
        String file = System.getProperty("paodong.screenshot", "target/start-screen.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file);
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
