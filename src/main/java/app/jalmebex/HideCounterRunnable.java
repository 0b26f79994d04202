/*
 * Sets MainActivity.scrollEnabled back to true when run; it changes nothing else.
 */
package app.jalmebex;

import ixvinex.soft.islamic.surahqadr.MainActivity;

/** Lets scrolling move the counter menu again once the timer of resetHideTimer runs out. */
public class HideCounterRunnable implements Runnable {
    public final MainActivity mainActivity;

    public HideCounterRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.scrollEnabled = true;
    }
}
