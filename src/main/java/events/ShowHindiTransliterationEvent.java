/*
 * show is the new checked state of the Hindi transliteration checkbox.
 */
package events;

public class ShowHindiTransliterationEvent {
    public final Boolean show;

    public ShowHindiTransliterationEvent(Boolean show) {
        this.show = show;
    }
}
