package ixvinex.soft.islamic.surahqadr;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scroller used by the tracker for jumps of more than 10 items, travelling about 10 ms per inch.
 */
public final class FastCenterScroller extends LinearSmoothScroller {

    public FastCenterScroller(Context context) {
        super(context);
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Lines up the centre of the view with the centre of the box. For a box of 0–1000 and a
        // view of 400–600: 500 − 500 = 0 px.
        return (boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + ((viewEnd - viewStart) / 2));
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 10f / displayMetrics.densityDpi;
    }


}
