/*
 * Checks that the app's application object and launcher entry lead to the splash screen, that the
 * splash finishes on its own within about ten seconds with its progress bar left at 50, and that
 * the next activity it starts is the navigation activity.
 */
package com.daldazo.freeusavpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    @Test
    public void launchShowsSplashThenOpensNavigationAndFinishes() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App_MainActivity);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent must name the splash, so the launcher opens it first.
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // Polls for up to 100 rounds of 100 ms, sleeping without idling the main looper, and stops
        // early once the splash is finishing.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        assertEquals(50, ((ProgressBar) splash.findViewById(R.id.splash_screen_progress_bar)).getProgress());
        assertEquals(Activity_Nav.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
