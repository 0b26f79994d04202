/*
 * The first call in a process reads the launched flag and sets it right away. Later calls in the
 * same process return the cached answer, even though the flag is now true; the next process reads
 * true and gets false.
 */
package model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A cold start is the first launch after install. The answer is worked out once per process, so it
 * stays the same for the whole launch.
 */
public class ColdStartCheck {
    private static Boolean coldStart;

    public static boolean isColdStart(Context context) {
        if (coldStart == null) {
            SharedPreferences prefs = context.getSharedPreferences("ColdStart", Context.MODE_PRIVATE);
            coldStart = !prefs.getBoolean("launched", false);
            prefs.edit().putBoolean("launched", true).apply();
        }
        return coldStart;
    }
}
