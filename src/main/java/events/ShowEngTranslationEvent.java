/*
 * show is the new checked state of the English translation checkbox.
 */
package events;

public class ShowEngTranslationEvent {
    public final Boolean show;

    public ShowEngTranslationEvent(Boolean show) {
        this.show = show;
    }
}
