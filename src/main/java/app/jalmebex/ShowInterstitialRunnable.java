/*
 * Sets the surah screen's duaScreenOverlay to GONE, which takes it out of layout and stops it from
 * drawing or catching touches.
 */
package app.jalmebex;

import android.view.View;

import ixvinex.soft.islamic.surahqadr.MainActivity;

/** Takes down the overlay that went up before the interstitial. */
public class ShowInterstitialRunnable implements Runnable {
    public final MainActivity mainActivity;

    public ShowInterstitialRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.duaScreenOverlay.setVisibility(View.GONE);
    }
}
