/*
 * show is the new checked state of the Hindi translation checkbox.
 */
package events;

public class ShowHindiTranslationEvent {
    public final Boolean show;

    public ShowHindiTranslationEvent(Boolean show) {
        this.show = show;
    }
}
