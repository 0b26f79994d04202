/*
 * AppState keeps one shared instance; click handlers change its fields in place and post that same
 * object.
 */
package model;

/** The active ayat: its row index, start time in ms, and whether the player should seek there. */
public class ActiveAyatEvent {
    public int ayatIndex;
    public int startTime;
    public boolean seek;

    public ActiveAyatEvent(int ayatIndex, int startTime, boolean seek) {
        this.ayatIndex = ayatIndex;
        this.startTime = startTime;
        this.seek = seek;
    }
}
