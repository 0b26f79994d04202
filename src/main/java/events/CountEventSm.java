/*
 * Carries a counter value; increment, decrement and reset post it.
 */
package events;

public class CountEventSm {
    public final int count;

    public CountEventSm(int count) {
        this.count = count;
    }
}
