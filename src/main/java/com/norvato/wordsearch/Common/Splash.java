/*
 * Shows a splash layout for two seconds, then opens MainActivity when SettingsStore's demo checker
 * is set, which DefaultIntro does on done or skip, and opens the intro otherwise.
 */
package com.norvato.wordsearch.Common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norvato.wordsearch.R;

public class Splash extends AppCompatActivity {
    private static int splashDelay = 2000;
    SettingsStore prefs;
    /**
     * Kept in a field so onDestroy can remove the pending task.
     */
    private final Handler mHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Post a Runnable with some delay - currently 2 seconds
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                prefs = new SettingsStore(getApplicationContext());
                // The flag is read only when the delay ends; either branch finishes the splash so
                // it does not stay on the back stack.
                if(prefs.getDemoChecker()==true){

                Intent mainIntent = new Intent(Splash.this, MainActivity.class);
                Splash.this.startActivity(mainIntent);
                Splash.this.finish();}
                else{
                    Intent mainIntent = new Intent(Splash.this, DefaultIntro.class);
                    Splash.this.startActivity(mainIntent);
                    Splash.this.finish();
                }
            }
        }, splashDelay);
    }

    @Override
    protected void onDestroy() {
        // A splash left or rotated away opens no screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
