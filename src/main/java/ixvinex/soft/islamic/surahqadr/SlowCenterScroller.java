package ixvinex.soft.islamic.surahqadr;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Slowest of the three scrollers, about 500 ms per inch. The tracker uses it for near steps of
 * up to 10 items.
 */
public final class SlowCenterScroller extends LinearSmoothScroller {

    public SlowCenterScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 500f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Lines up the centres of view and box. For a box of 0–1000 and a view of 400–600 this
        // scrolls 0 px.
        return (boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + ((viewEnd - viewStart) / 2));
    }
}
