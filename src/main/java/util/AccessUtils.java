/*
 * Stores a grant as a string flag and a timestamp in the Premium preferences and checks both on
 * every query, so access ends on its own without any timer.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Premium access is the free premium that a rewarded ad grants, for FREE_PREMIUM_MS from the grant.
 */
public final class AccessUtils {

    /**
     * 24 hours in milliseconds: 86,400,000.
     */
    public static final long FREE_PREMIUM_MS = 24L * 60 * 60 * 1000;

    public static boolean hasPremiumAccess(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Premium", Context.MODE_PRIVATE);
        long grantedAt = prefs.getLong("freePremiumGrantedAt", 0);
        // Both conditions must hold: the string flag is yes, and now is before the grant time plus
        // FREE_PREMIUM_MS. With no grant the defaults are no and 0, so the result is false; a
        // grant made at time T holds until T + 86,400,000.
        return prefs.getString("freePremiumEnabledString", "no").equals("yes")
                && System.currentTimeMillis() < grantedAt + FREE_PREMIUM_MS;
    }

    /** Called only from a rewarded ad's reward. */
    public static void grantFreePremium(Context context) {
        context.getSharedPreferences("Premium", Context.MODE_PRIVATE).edit()
                .putBoolean("freePremiumEnabled", true)
                .putString("freePremiumEnabledString", "yes")
                .putLong("freePremiumGrantedAt", System.currentTimeMillis())
                .apply();
    }
}
