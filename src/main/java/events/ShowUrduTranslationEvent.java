/*
 * show is the new checked state of the Urdu translation checkbox.
 */
package events;

public class ShowUrduTranslationEvent {
    public final Boolean show;

    public ShowUrduTranslationEvent(Boolean show) {
        this.show = show;
    }
}
