/*
 * Keeps the game's persistent settings (coins, level, colour, music, theme, word selection,
 * category and several on/off flags) in a single private SharedPreferences file. Each setter
 * writes exactly one key and commits it right away. Each getter reads the same key and falls back
 * to a fixed default when nothing has been stored yet. Every instance opens the same file, so
 * values written through one SettingsStore are visible to all others.
 */
package com.norvato.wordsearch.Common;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {

    /**
     * Assigned once in the constructor; every getter and setter reads or writes through it.
     */
    SharedPreferences prefs;

    public SettingsStore(Context ctx) {
        // The file name and MODE_PRIVATE are fixed, so any Context from this app reaches the same
        // stored values.
        prefs = ctx.getSharedPreferences("filename", Context.MODE_PRIVATE);
    }



    public void setCoin(int coin) {

        // commit() writes to disk synchronously on the calling thread, and its success result is
        // ignored. Every setter below follows this same pattern.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("coin", coin);
        editor.commit();
    }

    public void setLevel(int level) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("level", level);
        editor.commit();
    }

    public String getColor() {

        return prefs.getString("color", "selectedg1");
    }

    public void setMusic(String string) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("music", string);
        editor.commit();
    }

    public void setSelection(String string) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("selection",string);
        editor.commit();
    }

    public int getLevel() {
        // Returns 7 until setLevel has stored a value.
        return prefs.getInt("level", 7);
    }

    public String getMusic() {

        return prefs.getString("music", "note10");
    }

    public Boolean getMusicBoolean() {

        // The key string must match setMusicBoolean exactly. The primitive result is boxed, so
        // this getter never returns null.
        return prefs.getBoolean("musicBoolean", false);
    }

    public Boolean getNewGame() {

        return prefs.getBoolean("newGame", false);
    }

    public Boolean getSingleTune() {

        return prefs.getBoolean("singletune", false);
    }
    public Boolean getUnlock() {

        return prefs.getBoolean("unlock", false);
    }
    public int getCoin() {

        // Defaults to 90. setCoin overwrites rather than adds, so callers compute the total
        // themselves: 90 minus 30 spent means setCoin(60).
        return prefs.getInt("coin", 90);
    }
    public Boolean getCustomList() {

        return prefs.getBoolean("customlist", false);
    }
    public String getSelection() {

        return prefs.getString("selection", "word");
    }
    public String getTheme() {

        return prefs.getString("theme", "PLAIN");
    }
    public void setCustomTitle(String string) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("customtitle",string);
        editor.commit();
    }
    public void setTheme(String string) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("theme",string);
        editor.commit();
    }
    public void setUnlock(Boolean bool) {

        // putBoolean takes a primitive, so passing a null Boolean here throws NullPointerException
        // during unboxing.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("unlock",bool);
        editor.commit();
    }
    public void setCategory(String string) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("category",string);
        editor.commit();
    }
    public String getCategory() {

        // Unlike the other string getters, this defaults to null, so callers must handle a
        // category that was never set.
        return prefs.getString("category", null);
    }

    public String getCustomTitle() {

        return prefs.getString("customtitle", "Custom");
    }
    public void setNewGame(Boolean bool) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("newGame",bool);
        editor.commit();
    }
    public void setColor(String string) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("color",string);
        editor.commit();
    }

    public void setDemoChecker(Boolean bool) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("demochecker",bool);
        editor.commit();
    }
    public void setMusicBoolean(Boolean bool) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("musicBoolean",bool);
        editor.commit();
    }

    public void setSingleTune(Boolean bool) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("singletune",bool);
        editor.commit();
    }
    public void setPurchase(Boolean bool) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("purchase",bool);
        editor.commit();
    }
    public Boolean getDemoChecker() {

        return prefs.getBoolean("demochecker", false);
    }
    public void setCustomList(Boolean customList) {

        SharedPreferences.Editor editor = prefs.edit();
        // Uses the lowercase key "customlist", which getCustomList must match character for
        // character.
        editor.putBoolean("customlist", customList);
        editor.commit();
    }
    public Boolean getPurchase(){
        return prefs.getBoolean("purchase",false);
    }





}
