/*
 * Posted after AppState.customTypeface is set; it carries no data itself.
 */
package events;

public class FontFamilyChangedEvent {
}
