/*
 * Holds mutable static fields plus a lazily created singleton whose instance fields carry the
 * player, handler, tracker, ayat list and its RecyclerView parts, the counter and the ad state.
 * getInstance creates the instance on its first call and returns that same object afterwards, and
 * load does the same. The pending fields queue a screen for HomeActivity to open after an
 * interstitial closes.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.jalmebex.AyatAdapter;
import app.jalmebex.AyatItem;

import ixvinex.soft.islamic.surahqadr.AyatTrackerRunnable;
import ixvinex.soft.islamic.surahqadr.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import model.ActiveAyatEvent;

/**
 * Process-wide state shared by the surah screen, its adapter, the tracker and the ad listener.
 * activeAyat is static, so AppState.activeAyat and getInstance().activeAyat are one value.
 */
public class AppState {

    private static AppState instance;

    /**
     * Starts at row 0, time 0 and no seek; AyatItemClickListener overwrites these fields in place.
     */
    public static ActiveAyatEvent activeAyat = new ActiveAyatEvent(0, 0, false);
    public static Typeface customTypeface;
    public static String alignment = "center";
    public static String pendingScreen;
    public static Class<?> pendingActivityClass;

    public Player player;
    public Handler handler;
    public AyatTrackerRunnable ayatTracker;
    public final ArrayList<AyatItem> ayats = new ArrayList<>();
    public RecyclerView ayatsRecyclerView;
    public LinearLayoutManager ayatsLayoutManager;
    public AyatAdapter ayatAdapter;
    public LinearSmoothScroller centerScroller;
    public boolean seekingToActiveAyat;
    public int counter;
    public boolean skipFirstAd = true;
    public int adSkipCount;
    public Activity pendingActivity;

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public static AppState load() {
        return getInstance();
    }

    /** The ayat list shipped with the app (res/raw/ayats.json). */
    public static String loadAyatsJson(Context context) {
        InputStream in = context.getResources().openRawResource(R.raw.ayats);
        // \\A matches only at the start of the input, so the scanner's single token is the whole
        // file; an empty file makes next throw NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
}
