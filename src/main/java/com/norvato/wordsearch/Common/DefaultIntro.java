/*
 * Shows a five-slide introduction and, whether the user finishes or skips, records that it has
 * been seen and opens MainActivity. The done and skip handlers do identical work: they set
 * learn_pages and demo_mode in the default shared preferences, set the demo checker in
 * SettingsStore, which Splash reads to bypass this intro on later launches, then start
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finish this screen.
 */
package com.norvato.wordsearch.Common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.norvato.wordsearch.R;

public class DefaultIntro extends AppIntro {
    SettingsStore prefs;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before any content is added, so these calls come
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        prefs = new SettingsStore(getApplicationContext());
        addSlide(LayoutFragment.newInstance(R.layout.intro_one));
        addSlide(LayoutFragment.newInstance(R.layout.intro_two));
        addSlide(LayoutFragment.newInstance(R.layout.intro_three));
        addSlide(LayoutFragment.newInstance(R.layout.intro_four));
        addSlide(LayoutFragment.newInstance(R.layout.intro_five));


    }
    @SuppressLint("WrongConstant")

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
        // commit writes synchronously; the same editor is then reused for the second key and
        // committed again.
        editor.putBoolean("learn_pages", true);
        editor.commit();
        prefs.setDemoChecker(true);
        editor.putBoolean("demo_mode", true);
        editor.commit();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onSkipPressed(Fragment currentFragment) {

        super.onSkipPressed(currentFragment);
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
        editor.putBoolean("learn_pages", true);
        editor.commit();
        prefs.setDemoChecker(true);
        editor.putBoolean("demo_mode", true);
        editor.commit();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }
}
