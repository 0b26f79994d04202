/*
 * show is the new checked state of the roman Urdu/Hindi checkbox.
 */
package events;

public class UrduHindiRomanEvent {
    public final Boolean show;

    public UrduHindiRomanEvent(Boolean show) {
        this.show = show;
    }
}
