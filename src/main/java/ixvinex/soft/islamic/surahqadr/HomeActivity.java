/*
 * Shows the launch screen, whose one button opens MainActivity, and owns the process-wide
 * interstitial that other screens show through the static field. The interstitial is loaded in
 * onCreate and loaded again each time it closes. InterstitialAdPausedDuaEvent(false) is posted
 * when an ad appears, but only if the player was playing then; adPausedDua remembers that case so
 * the matching (true) is posted on close. On close, any screen queued in AppState's pending fields
 * is opened, and all three fields are cleared.
 */
package ixvinex.soft.islamic.surahqadr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;

import events.FreePremiumEnabledEvent;
import events.InterstitialAdPausedDuaEvent;

import org.greenrobot.eventbus.EventBus;

import util.AccessUtils;
import util.AppState;

/**
 * Launcher screen: opens the surah screen, and loads the interstitial that the surah screen shows.
 */
public class HomeActivity extends AppCompatActivity {

    public static final String INTERSTITIAL_AD_UNIT = "surah_qadr_interstitial";
    public static final String REWARDED_AD_UNIT = "surah_qadr_rewarded";

    /**
     * Static so that other screens can reach it; each run of this activity's onCreate replaces it
     * with a new instance.
     */
    public static MaxInterstitialAd interstitialAd;
    /** Set while a recitation is paused because an interstitial is showing. */
    public static boolean adPausedDua;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.openSurahBtn).setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class)));

        interstitialAd = new MaxInterstitialAd(INTERSTITIAL_AD_UNIT, this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdDisplayed(MaxAd ad) {
                Player player = AppState.getInstance().player;
                // Records only a player that is playing when the ad appears, so onAdHidden posts
                // play=true only for a recitation this ad interrupted.
                if (player != null && player.isPlaying()) {
                    adPausedDua = true;
                    EventBus.getDefault().post(new InterstitialAdPausedDuaEvent(false));
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (adPausedDua) {
                    adPausedDua = false;
                    EventBus.getDefault().post(new InterstitialAdPausedDuaEvent(true));
                }
                // Opens the screen that waited for the ad, such as the settings screen.
                Activity from = AppState.getInstance().pendingActivity;
                // Both the activity and its class must be set, or no screen opens; the three
                // pending fields are cleared either way, so a stale request cannot fire after a
                // later ad.
                if (from != null && AppState.pendingActivityClass != null) {
                    from.startActivity(new Intent(from, AppState.pendingActivityClass));
                }
                AppState.getInstance().pendingActivity = null;
                AppState.pendingActivityClass = null;
                AppState.pendingScreen = null;
                // A fresh ad starts loading as soon as this one closes.
                interstitialAd.loadAd();
            }
        });
        interstitialAd.loadAd();
    }

    /** Shows a rewarded ad; its reward grants free premium for a limited time. */
    public static void watchRewardAd(Activity activity) {
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(REWARDED_AD_UNIT, activity);
        // The listener saves the grant first and posts afterwards, so subscribers that check
        // access see the new grant.
        rewardedAd.setListener(ad -> {
            AccessUtils.grantFreePremium(activity);
            EventBus.getDefault().post(new FreePremiumEnabledEvent());
        });
        rewardedAd.loadAd();
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }
}
