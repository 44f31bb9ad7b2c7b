/*
 * Holds the splash screen until the app's billing setup reports ready, checking every 1.5 seconds,
 * then opens CategorySelectionActivity and closes itself. One Handler and one Runnable are kept in
 * fields so the pending check can be cancelled.
 */
package com.welrevel.coloringbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.welrevel.coloringbook.databinding.ActivitySplashBinding;

public class SplashActivity extends AppCompatActivity {

    private static final int SPLASH_TIME_OUT = 1500;
    private Handler handler;
    private Runnable gotoMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The no-argument Handler uses the looper of the creating thread, here the main thread.
        handler = new Handler();
        gotoMain = () -> {
            if (ColoringBook.getInstance().isBillingInitialise) {
                // Main activity after Initialisation
                final Intent mainIntent = new Intent(SplashActivity.this, CategorySelectionActivity.class);
                startActivity(mainIntent);
                finish();
            } else {
                // Re-posts itself with no limit, so the splash waits as long as billing stays
                // uninitialised.
                handler.postDelayed(gotoMain, SPLASH_TIME_OUT);
            }
        };
        handler.postDelayed(gotoMain, SPLASH_TIME_OUT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops the pending check so leaving by back does not start the next screen.
        handler.removeCallbacks(gotoMain);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated splash posts its own check, so this one's is dropped.
        handler.removeCallbacks(gotoMain);
    }
}
