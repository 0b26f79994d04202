/*
 * Carries a counter theme's position in the counter theme list.
 */
package events;

public class CounterThemePositionEvent {
    public final int position;

    public CounterThemePositionEvent(int position) {
        this.position = position;
    }
}
