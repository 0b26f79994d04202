/*
 * Posted after the new size is saved; read it from AppSettings.getFontSize.
 */
package events;

public class FontSizeChangedEvent {
}
