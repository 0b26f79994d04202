/*
 * Polls the shared player every 500 ms while it plays, finds which ayat the playback position
 * falls in, and acts when that ayat changes. On a change it fills the reused event, scrolls the
 * list to the ayat and posts the event on the default EventBus. The player, active ayat, layout
 * manager and handler all come from the AppState singleton. It reschedules itself on that handler,
 * so once playback stops the chain ends until someone posts it again.
 */
package ixvinex.soft.islamic.surahqadr;

import android.util.Log;

import androidx.recyclerview.widget.LinearSmoothScroller;

import util.AppState;

import model.ActiveAyatEvent;

import app.jalmebex.AyatItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class AyatTrackerRunnable implements Runnable {
    public final ArrayList ayats;
    /**
     * A single event object reused for every change; its fields are overwritten before each post,
     * so subscribers only see the latest values.
     */
    public final ActiveAyatEvent event;
    public final LinearSmoothScroller slowScroller, fastScroller;

    public AyatTrackerRunnable(ArrayList ayats, ActiveAyatEvent event, SlowCenterScroller slowScroller, FastCenterScroller fastScroller) {
        this.ayats = ayats;
        this.event = event;
        this.slowScroller = slowScroller;
        this.fastScroller = fastScroller;
    }


    @Override
    public final void run() {
        try {
            if (AppState.getInstance().player.isPlaying()) {

                long time = AppState.getInstance().player.getCurrentPosition();
                int i = 0;
                // Walks adjacent pairs (i, i+1), so the last item only ever serves as the upper
                // bound of the one before it; with fewer than two items nothing matches.
                while (i <= ayats.size() - 2) {
                    AyatItem ayatStart = (AyatItem) ayats.get(i);
                    i++;
                    AyatItem ayatNext = (AyatItem) ayats.get(i);
                    if (ayatNext != null) {
                        // Both bounds are inclusive, so a position exactly on a boundary satisfies
                        // two adjacent pairs.
                        if (time >= ayatStart.start && time <= ayatNext.start) {
                            // Acts only when both the start time and the index differ from
                            // AppState's active ayat, so repeat polls inside the same ayat do
                            // nothing.
                            if (ayatStart.start != AppState.getInstance().activeAyat.startTime) {
                                if (ayatStart.index != AppState.getInstance().activeAyat.ayatIndex) {

                                    event.startTime = ayatStart.start;
                                    event.ayatIndex = ayatStart.index;
                                    // seek false marks this as a playback-driven change, so
                                    // MainActivity's onActiveAyatEvent does not seek the player
                                    // back to the ayat start.
                                    event.seek = false;


                                    int firstVisible = AppState.getInstance().ayatsLayoutManager.findFirstVisibleItemPosition();

                                    // Distance in items from the top of the visible window to the
                                    // target. For example, target 15 with first visible 3 gives
                                    // 12, which takes the fast scroller; 8 would take the slow
                                    // one.
                                    int diff = ayatStart.index - firstVisible;

                                    // Far jumps and near steps use different scrollers
                                    if ((diff > 10 && diff > 0) || (diff < -10 && diff < 0)) {
                                        Log.d("TAG", "run: " + "FAST Scroll diff: " + diff);
                                        fastScroller.setTargetPosition(ayatStart.index);
                                        AppState.getInstance().ayatsLayoutManager.startSmoothScroll(fastScroller);
                                    } else {
                                        Log.d("TAG", "run: " + "SLOW Scroll diff: " + diff);
                                        slowScroller.setTargetPosition(ayatStart.index);
                                        AppState.getInstance().ayatsLayoutManager.startSmoothScroll(slowScroller);
                                    }

                                    EventBus.getDefault().post(event);
                                    Log.d("TAG", "run: " + ayatStart.ayahText);

                                }

                            }
                        }
                    }
                }
                // Reschedules only while playing; when isPlaying() is false the chain ends, and
                // setPlaying(true, ...) must post it again.
                AppState.getInstance().handler.postDelayed(this, 500);

            }

        } catch (Exception e) {
            // Any failure, such as a player or layout manager not yet set in AppState, is rethrown
            // unchecked on the handler's thread.
            throw new RuntimeException("Failed to Start Runnable isPlaying ExoPlayer" + e);
        }
    }


}
