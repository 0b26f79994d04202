/*
 * show is the new checked state of the Persian translation checkbox.
 */
package events;

public class ShowPersianTranslationEvent {
    public final Boolean show;

    public ShowPersianTranslationEvent(Boolean show) {
        this.show = show;
    }
}
