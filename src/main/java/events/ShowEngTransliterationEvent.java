/*
 * show is the new checked state of the English transliteration checkbox.
 */
package events;

public class ShowEngTransliterationEvent {
    public final Boolean show;

    public ShowEngTransliterationEvent(Boolean show) {
        this.show = show;
    }
}
