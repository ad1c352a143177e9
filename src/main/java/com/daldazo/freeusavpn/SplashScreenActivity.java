/*
 * Shows a splash layout with a progress bar, then hands off to the main screen. onCreate starts a
 * SplashTask on a new thread, which calls simulateProgress and then openMainActivity before
 * finishing this activity.
 */
package com.daldazo.freeusavpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

public class SplashScreenActivity extends Activity {
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        progressBar = findViewById(R.id.splash_screen_progress_bar);


        SplashTask splashTask = new SplashTask(this);
        new Thread(splashTask).start();
    }

    /**
     * Six steps of 800 ms set progress to 0, 10, 20, 30, 40 and 50, about 4.8 seconds in all; an
     * interrupted sleep is logged, that step's update is skipped and the loop carries on.
     */
    final void simulateProgress() {
        for (int progressStatus = 0; progressStatus < 60; progressStatus += 10) {
            try {
                Thread.sleep(800);
                progressBar.setProgress(progressStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void openMainActivity() {
        Intent intent = new Intent(this, Activity_Nav.class);
        startActivity(intent);
    }
}
