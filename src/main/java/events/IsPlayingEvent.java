/*
 * Carries no data; the event's type alone is the message.
 */
package events;

public class IsPlayingEvent {
}
