/*
 * canShowAds takes its Context from the held dialog, so premiumDialogHolder must be set before the
 * first call, or the call throws NullPointerException.
 */
package premium;

import android.view.View;

import model.PremiumDialogHolder;

import util.AccessUtils;

/** The shared premium dialog and its watch-ad button, set by the surah screen. */
public class PremiumState {
    public static PremiumDialogHolder premiumDialogHolder;
    public static View watchRewardAdBtn;

    /** No ads while premium access lasts. */
    public static boolean canShowAds() {
        return !AccessUtils.hasPremiumAccess(premiumDialogHolder.dialog.getContext());
    }
}
