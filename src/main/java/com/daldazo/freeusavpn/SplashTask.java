/*
 * Runs the splash sequence off the UI thread: wait with progress, open the main screen, then
 * finish the splash activity.
 */
package com.daldazo.freeusavpn;

class SplashTask implements Runnable {
    final SplashScreenActivity activity;

    SplashTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.simulateProgress();
        activity.openMainActivity();
        activity.finish();
    }
}
