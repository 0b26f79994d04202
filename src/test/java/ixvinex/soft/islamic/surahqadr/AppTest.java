/*
 * Base class for the Robolectric tests: each test opens the surah screen from the launcher, as a
 * user would, and moves the main looper's clock itself. resetProcess clears the static singletons
 * and settings, which the test JVM keeps from one test to the next, and releasePlayer frees the
 * player after each test. The helpers give subclasses three tools: idle advances time, rows binds
 * every ayat row whether or not it is on screen, and shown reads a view tree as lines of text.
 */
package ixvinex.soft.islamic.surahqadr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.ActiveAyatEvent;
import model.ColdStartCheck;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import util.AppSettings;
import util.AppState;

/** Starts the app as a user does and resets the process-wide state between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Set by openSurah; PremiumTest passes it to an interstitial as its activity.
     */
    protected HomeActivity home;
    /**
     * Set by openSurah, built from the intent that the launcher's button started.
     */
    protected ActivityController<MainActivity> surah;

    @Before
    public void resetProcess() throws Exception {
        // Frames wait for the clock instead of moving it, so a smooth scroll can't skip the audio on.
        ShadowChoreographer.setPaused(true);
        // The cached EventBus, the AppState instance and the ColdStartCheck flag are nulled by
        // reflection, so the registrations and state of the last test's activities don't reach
        // this one.
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(AppState.class, "instance", null);
        // Clearing the cold-start flag lets each test's launch decide it again; PremiumTest's
        // notColdStart writes the preference that this decision reads.
        setStatic(ColdStartCheck.class, "coldStart", null);
        // Plain static fields are reset by hand to fixed starting values, since resetting the
        // instance above leaves them untouched.
        AppState.activeAyat = new ActiveAyatEvent(0, 0, false);
        AppState.customTypeface = null;
        AppSettings.activeCounterThemePosition = null;
        AppSettings.counterThemes = new ArrayList<>();
        HomeActivity.interstitialAd = null;
        HomeActivity.adPausedDua = false;
    }

    @After
    public void releasePlayer() {
        // Tests that never reach the surah screen leave the player null, hence the check.
        if (AppState.getInstance().player != null) {
            AppState.getInstance().player.release();
        }
    }

    /**
     * Writes a private static field; the null receiver makes Field.set target the static field.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the launcher and taps its button into the surah screen. */
    protected MainActivity openSurah() {
        // setup() takes the launcher through create, start, resume and visible, so its button is
        // laid out and clickable.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.openSurahBtn).performClick();
        // The click only records the intent; the surah activity is built from that same intent, so
        // its extras reach MainActivity.
        Intent next = shadowOf(home).getNextStartedActivity();
        surah = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Lets work that the screen posts while starting run before a test reads it.
        idle(50);
        return surah.get();
    }

    /** Lets the app's clock run, so the player and the handlers move on. */
    protected static void idle(long ms) {
        // Steps of 10 ms, with ms included: idle(50) runs t = 0, 10, … 50, which is 6 steps or 60
        // ms of clock.
        for (long t = 0; t <= ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The 1 ms real sleep gives threads outside the main looper a moment to run
                // between clock steps.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                // Rethrown unchecked so that callers of idle need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    /** Binds every row of the ayat list, as the screen shows it. */
    protected static List<View> rows() {
        RecyclerView list = AppState.getInstance().ayatsRecyclerView;
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a fresh holder, so rows that are scrolled off screen are bound
            // too and no two rows share a view; view type 0 is passed for every position.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The visible texts and labelled images of a view, in screen order. */
    protected static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view is skipped along with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Any RecyclerView is read through rows(), which always reads AppState's ayat list, so
        // every ayat row is listed whatever is scrolled into view.
        if (view instanceof RecyclerView) {
            for (View row : rows()) {
                // One line per row, its parts joined as "row: 1 | … | …".
                out.add("row: " + String.join(" | ", shown(row)));
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            out.add("[" + view.getContentDescription() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
