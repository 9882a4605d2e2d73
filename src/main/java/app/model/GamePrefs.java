/*
 * Reads the touch-mode setting from the default shared preferences and reports whether it equals
 * the DRAG string; the key and both compared values come from string resources resolved once in
 * the constructor.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norvato.wordsearch.R;

public class GamePrefs {
    private final SharedPreferences prefs;
    private  final String touchModeKey;
    private final String dragMode;
    private final String defaultTouchMode;
    public GamePrefs(Context context){
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        touchModeKey = context.getString(R.string.prefs_touch_mode);
        defaultTouchMode = context.getString(R.string.DRAG);
        dragMode = context.getString(R.string.DRAG);
    }
    public boolean isDragMode(){
        // A missing setting falls back to the DRAG string, so this is true until some other value
        // is saved.
        return dragMode.equals(prefs.getString(touchModeKey, defaultTouchMode));
    }

}
