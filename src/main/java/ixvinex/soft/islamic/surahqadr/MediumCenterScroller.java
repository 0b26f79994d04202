package ixvinex.soft.islamic.surahqadr;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Used by rewind and forward, travelling about 350 ms per inch, between the other two scrollers.
 */
public final class MediumCenterScroller extends LinearSmoothScroller {

    public MediumCenterScroller(Context context) {
        super(context);
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Lines up the centres of view and box. For a box of 0–1000 and a view of 400–600 this
        // scrolls 0 px.
        return (boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + ((viewEnd - viewStart) / 2));
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 350f / displayMetrics.densityDpi;
    }


}
