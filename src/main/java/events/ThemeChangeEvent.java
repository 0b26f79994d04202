/*
 * theme is the tag of the radio button picked in settings.
 */
package events;

public class ThemeChangeEvent {
    public final String theme;

    public ThemeChangeEvent(String theme) {
        this.theme = theme;
    }
}
