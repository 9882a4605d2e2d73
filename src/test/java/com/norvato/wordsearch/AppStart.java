/*
 * Walks the app's chain of screens from the splash onward, saving a PNG of each and pressing Skip
 * where one shows. Each pass idles the main looper, captures the decor view, waits for delayed
 * starts, then builds whatever activity the screen started next with its intent. The walk ends
 * when a screen starts nothing more.
 */
package com.norvato.wordsearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvato.wordsearch.Common.Splash;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher activity as a user would, and saves each screen it reaches to
 * target/screens/*.png: the splash, the intro on a first run, then the main screen.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
        // The loop stops once a screen has started no next activity.
        while (screen != null) {
            String name = screen.getClass().getSimpleName();
            // One second so layout and early animation settle before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            save(screen.getWindow().getDecorView(), name);
            // Two more seconds so timed transitions, like the splash's delay, post their start
            // intent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Button skip = findButton(screen.getWindow().getDecorView(), "Skip");
            if (skip != null) {
                skip.performClick();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The next screen is built from the intent's class and with the intent itself, so its
            // extras reach it.
            screen = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static Button findButton(View view, String text) {
        // getText returns a CharSequence, so contentEquals compares its text, not its identity.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // Depth-first in child order; the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = findButton(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void save(View view, String name) throws Exception {
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first save.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen " + name + ": " + out.getAbsolutePath());
    }
}
