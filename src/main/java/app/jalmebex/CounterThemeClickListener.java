/*
 * Handles a tap on one counter theme in a JalmeBexAdapter list. A locked theme tapped without
 * premium access only posts a MainNavigationEvent for the "main" screen. Otherwise the tapped
 * position becomes the active theme in AppSettings, the list is rebound, and a
 * CounterThemePositionEvent carrying the position is posted.
 */
package app.jalmebex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import events.CounterThemePositionEvent;
import events.MainNavigationEvent;

import org.greenrobot.eventbus.EventBus;

import util.AccessUtils;
import util.AppSettings;

public final class CounterThemeClickListener implements View.OnClickListener {

    public final JalmeBexAdapter adapter;
    /**
     * Fixed when the row is bound, so it indexes adapter.themes as the list stood at bind time.
     */
    public final int position;


    public CounterThemeClickListener(JalmeBexAdapter listAdapter, int position) {

      this.adapter = listAdapter;
      this.position = position;
    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onClick(View view) {

        if (!AccessUtils.hasPremiumAccess(adapter.context) && adapter.themes.get(position).isLocked) {
            MainNavigationEvent navigationEvent = new MainNavigationEvent();
            navigationEvent.screen = "main";

            EventBus.getDefault().post(navigationEvent);

        } else {

            Integer activePosition = position;
            Context context = adapter.context;

            // only persisted when access is allowed, kept in memory either way
            if (AccessUtils.hasPremiumAccess(context)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("APP_SETTING_PREFS", Context.MODE_PRIVATE).edit();
                editor.putInt("activeCounterThemePosition", activePosition);
                editor.apply();
            }
            AppSettings.activeCounterThemePosition = activePosition;

            // Rebinds every row so the list can show the newly active theme; the event below is
            // posted only after this call.
            adapter.notifyDataSetChanged();

            CounterThemePositionEvent counterThemePositionEvent = new CounterThemePositionEvent(position);
            EventBus.getDefault().post(counterThemePositionEvent);
        }

    }
}
