/*
 * Plays the surah's audio through the real player on the looper clock and checks the screen: the
 * play and pause icon, the keep-screen-on flag, the lit ayat, and the forward and rewind steps.
 * playUntil advances time until the player reaches a position, so a test waits on the audio rather
 * than on a fixed time.
 */
package ixvinex.soft.islamic.surahqadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.Player;

import org.junit.Test;

import util.AppState;

public class RecitationTest extends AppTest {

    private static Player player() {
        return (Player) AppState.getInstance().player;
    }

    private static int iconOf(MainActivity screen) {
        // The icon is identified by the drawable resource it was created from, which Robolectric
        // records.
        return shadowOf(((ImageView) screen.findViewById(R.id.playOrPauseIcon)).getDrawable()).getCreatedFromResId();
    }

    private static boolean screenKeptOn(MainActivity screen) {
        // The flag is set while playing and cleared on a pause and at the end of the audio.
        return (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static void playUntil(long positionMs) {
        // Gives up after 5000 calls of idle(10), each 20 ms of clock, so about 100 s; if the
        // position is never reached, the assertions that follow fail rather than hang.
        for (int i = 0; i < 5000 && player().getCurrentPosition() < positionMs; i++) {
            idle(10);
        }
    }

    @Test
    public void playThenPause() {
        MainActivity screen = openSurah();
        screen.findViewById(R.id.playOrPauseBtn).performClick();
        playUntil(300);
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause, iconOf(screen));
        assertTrue(screenKeptOn(screen));

        screen.findViewById(R.id.playOrPauseBtn).performClick();
        // A pause clears playWhenReady at once, before any idling.
        assertFalse(player().getPlayWhenReady());
        assertEquals(R.drawable.ic_play_arrow, iconOf(screen));
        assertFalse(screenKeptOn(screen));
    }

    @Test
    public void theAyatBeingRecitedIsLit() {
        MainActivity screen = openSurah();
        screen.findViewById(R.id.playOrPauseBtn).performClick();
        // 9600 ms lies inside ayat 3, which starts at 9000 ms.
        playUntil(9600);

        assertEquals(3, AppState.activeAyat.ayatIndex);
        assertEquals(Color.WHITE, ((TextView) rows().get(3).findViewById(R.id.ayatName)).getCurrentTextColor());
        // The lit row's Arabic turns white and its transliteration takes 0xFFFFC107.
        assertEquals(0xFFFFC107, ((TextView) rows().get(3).findViewById(R.id.ayatHindiTransliteration)).getCurrentTextColor());
    }

    @Test
    public void forwardAndRewindMoveToTheNextAndPreviousAyat() {
        MainActivity screen = openSurah();
        // Rewinding at the first ayat stays at index 0.
        screen.findViewById(R.id.ayatRewindBtn).performClick();
        assertEquals(0, AppState.activeAyat.ayatIndex);

        screen.findViewById(R.id.ayatForwardBtn).performClick();
        screen.findViewById(R.id.ayatForwardBtn).performClick();
        assertEquals(2, AppState.activeAyat.ayatIndex);
        // Ayat start 3000 ms apart here: index 2 seeks to 6000 ms and index 1 to 3000 ms.
        assertEquals(6000, player().getCurrentPosition());

        screen.findViewById(R.id.ayatRewindBtn).performClick();
        assertEquals(1, AppState.activeAyat.ayatIndex);
        assertEquals(3000, player().getCurrentPosition());
        // The scroller that brings the ayat into view centres it: a 400–600 row in a 0–1000 list stays.
        assertEquals(0, AppState.getInstance().centerScroller.calculateDtToFit(400, 600, 0, 1000, 0));

        for (int i = 0; i < 10; i++) {
            screen.findViewById(R.id.ayatForwardBtn).performClick();
        }
        // Ten forwards from index 1 stop at 7, the last of the 8 rows; the extra taps change
        // nothing.
        assertEquals(7, AppState.activeAyat.ayatIndex);
    }

    @Test
    public void theEndOfTheAudioLeavesTheScreenPaused() {
        MainActivity screen = openSurah();
        // Seven forwards reach the last ayat, so little audio is left to play.
        for (int i = 0; i < 7; i++) {
            screen.findViewById(R.id.ayatForwardBtn).performClick();
        }
        screen.findViewById(R.id.playOrPauseBtn).performClick();
        // Waits for STATE_ENDED for at most 500 rounds, which is 10 s of clock.
        for (int i = 0; i < 500 && player().getPlaybackState() != Player.STATE_ENDED; i++) {
            idle(10);
        }
        // One more step lets the screen react to the end before the checks.
        idle(10);

        assertEquals(Player.STATE_ENDED, player().getPlaybackState());
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_arrow, iconOf(screen));
        assertFalse(screenKeptOn(screen));
    }
}
