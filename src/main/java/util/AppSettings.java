/*
 * Reads and writes user settings in one SharedPreferences file and keeps the counter and dua theme
 * catalogues in static fields. Every getter has a default, so a fresh install reads app theme
 * system_default_theme, font size 30, every text shown, counter theme 0 and dua theme plain.
 * Setters use apply, so the next getter sees the new value at once while the disk write happens
 * later.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import ixvinex.soft.islamic.surahqadr.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import model.CounterTheme;
import model.DuaTheme;

/**
 * Settings kept in APP_SETTING_PREFS, and the counter and background (dua) themes.
 */
public final class AppSettings {

    /**
     * Filled lazily by getCounterThemes; a theme's index in this list is the counter theme
     * position used everywhere.
     */
    public static ArrayList<CounterTheme> counterThemes = new ArrayList<>();
    /** Set by CounterThemeClickListener; null until a theme is picked in this process. */
    public static Integer activeCounterThemePosition;
    /**
     * The linked map keeps insertion order, so getDuaThemes lists plain, green, blue and night in
     * that order.
     */
    public static final Map<String, DuaTheme> duaThemes = new LinkedHashMap<>();

    static {
        // plain has no image (0) and a non-null plainBackground; it is also the default id in
        // getDuaThemeId.
        duaThemes.put("plain", new DuaTheme("plain", 0, "plain", false));
        duaThemes.put("green", new DuaTheme("green", R.drawable.dua_bg_green, null, false));
        duaThemes.put("blue", new DuaTheme("blue", R.drawable.dua_bg_blue, null, false));
        // night is the only locked dua theme, so it is the only one that sends users without
        // access to the premium dialog.
        duaThemes.put("night", new DuaTheme("night", R.drawable.dua_bg_night, null, true));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE);
    }

    public static String getAppTheme(Context context) {
        return prefs(context).getString("appTheme", "system_default_theme");
    }

    public static void setAppTheme(Context context, String theme) {
        prefs(context).edit().putString("appTheme", theme).apply();
    }

    public static Integer getFontSize(Context context) {
        return prefs(context).getInt("fontSize", 30);
    }

    public static void setFontSize(Context context, int size) {
        prefs(context).edit().putInt("fontSize", size).apply();
    }

    public static boolean showEngTranslation(Context context) {
        return prefs(context).getBoolean("showEngTranslation", true);
    }

    public static boolean showEngTransliteration(Context context) {
        return prefs(context).getBoolean("showEngTransliteration", true);
    }

    public static boolean showUrduTranslation(Context context) {
        return prefs(context).getBoolean("showUrduTranslation", true);
    }

    public static boolean showHindiTranslation(Context context) {
        return prefs(context).getBoolean("showHindiTranslation", true);
    }

    public static boolean showHindiTransliteration(Context context) {
        return prefs(context).getBoolean("showHindiTransliteration", true);
    }

    public static boolean showPersianTranslation(Context context) {
        return prefs(context).getBoolean("showPersianTranslation", true);
    }

    public static boolean showUrduHindiRoman(Context context) {
        return prefs(context).getBoolean("showUrduHindiRoman", true);
    }

    /**
     * Theme 0 follows the app theme's colours; the others carry their own, mid-tones that read on
     * the light and the dark theme and on each background.
     */
    public static ArrayList<CounterTheme> getCounterThemes() {
        // Builds the list the first time it is found empty; later calls return the same list
        // object.
        if (counterThemes.isEmpty()) {
            counterThemes.add(new CounterTheme(R.drawable.dua_bg_blue, null, null, false));
            counterThemes.add(new CounterTheme(null, "#3B873E", "#81C784", false));
            counterThemes.add(new CounterTheme(null, "#1E78C8", "#64B5F6", false));
            // Positions 3 and 4 are locked, and JalmeBexAdapter labels them Theme 4 and Theme 5.
            counterThemes.add(new CounterTheme(null, "#D63A30", "#EF9A9A", true));
            counterThemes.add(new CounterTheme(null, "#A747C2", "#CE93D8", true));
        }
        return counterThemes;
    }

    public static int getActiveCounterThemePosition(Context context) {
        // A position picked in this process wins over the saved one; without one, the saved value
        // is used, with a default of 0.
        if (activeCounterThemePosition != null) {
            return activeCounterThemePosition;
        }
        return prefs(context).getInt("activeCounterThemePosition", 0);
    }

    public static ArrayList<DuaTheme> getDuaThemes() {
        // Returns a new list on each call, so changing the list leaves the map unchanged.
        return new ArrayList<>(duaThemes.values());
    }

    public static String getDuaThemeId(Context context) {
        return prefs(context).getString("duaThemeId", "plain");
    }

    public static void setDuaThemeId(Context context, String id) {
        prefs(context).edit().putString("duaThemeId", id).apply();
    }
}
