package com.download.allvideoshamel.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.download.allvideoshamel.R;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.ui.AppUpdateSuccessListener;
import app.ui.InstallStateListener;
import app.ui.SplashCountDownTimer;
import app.ui.SplashFailureListener;

/**
 * The launcher screen: checks for an app update, then after a short timer opens MainActivity.
 */
public class SplashScreen extends AppCompatActivity {
    /** Request code of the update flow. */
    public static final int requestCode = 530;

    public AppUpdateManager appUpdateManager;
    public InstallStateListener installStateListener;
    public SplashCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        installStateListener = new InstallStateListener(this);
        // Registered before the update check, so install progress of a flow that check starts
        // reaches the listener; onDestroy unregisters it.
        appUpdateManager.registerListener(installStateListener);
        // An available update starts the update flow; anything else, or a failed check, goes on
        // to MainActivity.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new AppUpdateSuccessListener(this, 1))
                .addOnFailureListener(new SplashFailureListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes an update that was started and is still in progress.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(this, 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An update flow that was cancelled or failed lets the launch go on.
        if (requestCode == SplashScreen.requestCode && resultCode != Activity.RESULT_OK) {
            // Only a non-OK result under request code 530 gets here. RESULT_OK does not start the
            // timer from this method.
            proceedWithoutUpdate();
        }
    }

    /** Starts the splash timer (once), which then opens MainActivity. */
    public void proceedWithoutUpdate() {
        // Both a failed check and a cancelled flow can call this. The null check starts the timer
        // only once, so MainActivity opens once.
        if (countDownTimer == null) {
            countDownTimer = new SplashCountDownTimer(this);
            countDownTimer.start();
        }
    }

    /** Goes on to MainActivity after a failed update check. */
    public void continueLaunch() {
        proceedWithoutUpdate();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelled so the timer cannot open MainActivity after the splash is destroyed.
            countDownTimer.cancel();
        }
        if (appUpdateManager != null) {
            // installStateListener was registered in onCreate, right after appUpdateManager was
            // created.
            appUpdateManager.unregisterListener(installStateListener);
        }
        super.onDestroy();
    }
}
