/*
 * Posted by DuaThemeAdapter when a locked theme is tapped without access.
 */
package events;

/** A request to open the premium dialog on the given screen. */
public class MainNavigationEvent {
    public String screen;
}
