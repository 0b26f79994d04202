package ixvinex.soft.islamic.surahqadr;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scroller used by the tracker for near steps, travelling about 500 ms per inch.
 */
public final class FastCenterScroller extends LinearSmoothScroller {

    public FastCenterScroller(Context context) {
        super(context);
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Lines up the point a quarter down the view with the point a quarter down the box. For a
        // box of 0–1000 and a view of 400–600: 250 − 450 = −200 px.
        return (boxStart + ((boxEnd - boxStart) / 4)) - (viewStart + ((viewEnd - viewStart) / 4));
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 500f / displayMetrics.densityDpi;
    }


}
