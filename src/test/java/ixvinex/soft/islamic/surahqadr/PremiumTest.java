/*
 * Exercises premium access and ads through MaxRewardedAd and MaxInterstitialAd. A rewarded ad
 * watched to the end grants premium and unlocks locked themes, and a free premium that has run out
 * shows a prompt when the app starts. Pausing shows an interstitial behind an overlay, and the
 * settings button goes through an interstitial except on a cold start. The ids of ads that were
 * shown are stored. A reward never comes by itself: each test calls userWatchedToEnd for the
 * viewer who finishes the ad.
 */
package ixvinex.soft.islamic.surahqadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.media3.common.Player;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;

import events.ShowedAdsListEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import premium.PremiumState;

import util.AccessUtils;
import util.AppSettings;
import util.AppState;

public class PremiumTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Writes the launched flag to the ColdStart preferences, so this test's launch is not a cold
     * start.
     */
    private static void notColdStart() {
        app().getSharedPreferences("ColdStart", Context.MODE_PRIVATE).edit().putBoolean("launched", true).commit();
    }

    @Test
    public void aRewardGrantsPremiumClosesTheDialogAndOpensLockedThemes() {
        MainActivity screen = openSurah();
        // Counter theme row 3 is locked, so picking it without access opens the premium dialog.
        ThemesTest.pick(screen, R.id.counterThemeBtnSm, screen.counterThemesRecyclerView, 3);
        assertTrue(PremiumState.premiumDialogHolder.dialog.isShowing());

        PremiumState.watchRewardAdBtn.performClick();
        // Starting the ad grants nothing yet.
        assertFalse(AccessUtils.hasPremiumAccess(screen));
        // getInstance returns the one object per ad unit that the app showed, so this call rewards
        // that very ad.
        MaxRewardedAd.getInstance(HomeActivity.REWARDED_AD_UNIT, screen).userWatchedToEnd();

        assertTrue(AccessUtils.hasPremiumAccess(screen));
        assertFalse(PremiumState.premiumDialogHolder.dialog.isShowing());
        // Premium also turns ads off.
        assertFalse(PremiumState.canShowAds());
        ThemesTest.pick(screen, R.id.counterThemeBtnSm, screen.counterThemesRecyclerView, 3);
        // With access, the same pick is applied and no dialog opens.
        assertEquals(Integer.valueOf(3), AppSettings.activeCounterThemePosition);
        assertFalse(PremiumState.premiumDialogHolder.dialog.isShowing());
    }

    @Test
    public void theExpiredDialogShowsOnceTheFreePremiumHasRunOut() {
        // A free premium granted 1 ms more than FREE_PREMIUM_MS ago has just run out.
        app().getSharedPreferences("Premium", Context.MODE_PRIVATE).edit()
                .putString("freePremiumEnabledString", "yes")
                .putLong("freePremiumGrantedAt", System.currentTimeMillis() - AccessUtils.FREE_PREMIUM_MS - 1)
                .commit();
        MainActivity screen = openSurah();
        idle(200);
        assertTrue(screen.freePremiumDialog.isShowing());

        // The expired dialog's watch-ad button leads to the same rewarded ad; its reward closes
        // the dialog and restores access.
        screen.expiredDialogWatchAdBtn.performClick();
        MaxRewardedAd.getInstance(HomeActivity.REWARDED_AD_UNIT, screen).userWatchedToEnd();
        assertFalse(screen.freePremiumDialog.isShowing());
        assertTrue(AccessUtils.hasPremiumAccess(screen));
    }

    @Test
    public void pausingShowsTheOverlayAndTheInterstitialUntil5Seconds() {
        notColdStart();
        MainActivity screen = openSurah();
        // A one-element array, so that the anonymous subclass can count its calls.
        int[] shown = {0};
        // showAd only counts here, so no displayed or hidden callback runs and the overlay is left
        // to the app's own timing.
        HomeActivity.interstitialAd = new MaxInterstitialAd(HomeActivity.INTERSTITIAL_AD_UNIT, home) {
            @Override
            public void showAd() {
                shown[0]++;
            }
        };
        // Loading makes the ad ready before the pause.
        HomeActivity.interstitialAd.loadAd();

        screen.setPlaying(false, true);
        assertEquals(View.VISIBLE, screen.duaScreenOverlay.getVisibility());
        // Within 1300 ms of the pause the interstitial is shown while the overlay stays; by 5100
        // ms the overlay is gone.
        idle(1300);
        assertEquals(1, shown[0]);
        assertEquals(View.VISIBLE, screen.duaScreenOverlay.getVisibility());
        idle(3800);
        assertEquals(View.GONE, screen.duaScreenOverlay.getVisibility());
    }

    @Test
    public void settingsOpenDirectlyOnAColdStartThenAfterTheAdWhichPausesTheRecitation() {
        MainActivity screen = openSurah();
        screen.findViewById(R.id.settingBtn).performClick();
        // On a cold start the settings screen opens at once, and the skipped ad is counted in
        // adSkipCount.
        assertEquals(SettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AppState.getInstance().adSkipCount);

        // Playback is started so that the pause for the ad can be seen.
        screen.findViewById(R.id.playOrPauseBtn).performClick();
        idle(300);
        screen.findViewById(R.id.settingBtn).performClick();
        Player player = AppState.getInstance().player;
        // The second tap pauses playback and starts nothing at once; the settings screen waits for
        // the ad.
        assertFalse(player.getPlayWhenReady());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The interstitial posts onAdHidden to the looper, so a 10 ms idle runs it: settings open,
        // playback resumes and a new interstitial is loaded.
        idle(10);
        assertEquals(SettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.getPlayWhenReady());
        assertTrue(HomeActivity.interstitialAd.isReady());
    }

    @Test
    public void theIdsOfAdsShownAreStored() {
        openSurah();
        // The ids 7, 9 and 7 are stored as the strings "7" and "9", the duplicate once.
        EventBus.getDefault().post(new ShowedAdsListEvent(new ArrayList<>(Arrays.asList(7L, 9L, 7L))));
        assertEquals(new HashSet<>(Arrays.asList("7", "9")),
                MainActivity.sharedPrefs.getStringSet("key", null));
    }
}
