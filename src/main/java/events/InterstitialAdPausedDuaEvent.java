/*
 * play is false when an ad appears and true when it closes.
 */
package events;

public class InterstitialAdPausedDuaEvent {
    public final Boolean play;

    public InterstitialAdPausedDuaEvent(Boolean play) {
        this.play = play;
    }
}
