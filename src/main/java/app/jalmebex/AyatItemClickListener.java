/*
 * Handles a tap on an ayat row by writing that row's index and start time into the shared AppState
 * active ayat and posting it. The item is looked up from the adapter only when tapped, at the
 * position fixed when the listener was made.
 */
package app.jalmebex;

import android.view.View;

import model.ActiveAyatEvent;

import org.greenrobot.eventbus.EventBus;

import util.AppState;

/** Makes the tapped row the active ayat and posts it with seek set, as rewind and forward do. */
public class AyatItemClickListener implements View.OnClickListener {
    public final AyatAdapter adapter;
    public final int position;

    public AyatItemClickListener(AyatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AyatItem item = adapter.items.get(position);
        ActiveAyatEvent active = AppState.getInstance().activeAyat;
        active.ayatIndex = item.index;
        active.startTime = item.start;
        active.seek = true;
        // Posts the shared instance itself rather than a copy, so every subscriber holds the same
        // object that later taps overwrite.
        EventBus.getDefault().post(active);
    }
}
