/*
 * Walks the app's screens one activity at a time under Robolectric with native graphics, so
 * drawing produces real pixels. Each activity is built from the intent the previous one started,
 * given up to about ten seconds to finish while the main looper runs, then rendered to a PNG; the
 * walk ends when an activity starts nothing.
 */
package com.daldazo.freeusavpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the phone's part. Opens the app's launch activity, lets the splash run to its end,
 * opens the activity that it asks for, and saves each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The loop ends when getNextStartedActivity returns null, that is, once an activity starts
        // no further activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            // The class named by the intent's component is loaded by reflection and built with
            // that same intent, so its extras reach the activity.
            Activity activity = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Up to 100 rounds of 100 ms real time with idle() running queued main-thread work; an
            // activity that never finishes uses the full wait before it is saved.
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            // Only the first activity started by this screen is followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View view, String name) throws Exception {
        // createBitmap throws if the decor view has zero width or height; PNG is lossless, so the
        // quality of 100 is ignored.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (OutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screens/" + name + ".png");
    }
}
