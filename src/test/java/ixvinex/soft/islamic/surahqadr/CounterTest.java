/*
 * Drives the small counter panel on the surah screen: it slides in and out, counts up and down,
 * and resets only after a confirm dialog. It also checks how scrolling the ayat list moves the
 * progress bar and the bottom menu. Animations only move as the test advances the clock, so each
 * step that animates is followed by an idle.
 */
package ixvinex.soft.islamic.surahqadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import util.AppState;

public class CounterTest extends AppTest {

    /**
     * The count is padded to two digits, so a count of one reads "01".
     */
    private static String count(MainActivity screen) {
        return ((TextView) screen.findViewById(R.id.counterTextSm)).getText().toString();
    }

    @Test
    public void showAndHideTheCounter() {
        MainActivity screen = openSurah();
        View body = screen.findViewById(R.id.counterBodySm);
        View showButton = screen.findViewById(R.id.showCounterBtn);
        // Hidden, the panel sits 500 px down; shown, it sits at 0 and its show button is gone.
        idle(500);
        assertEquals(500f, body.getTranslationY(), 0);

        showButton.performClick();
        idle(500);
        assertEquals(0f, body.getTranslationY(), 0);
        assertEquals(View.GONE, showButton.getVisibility());

        screen.findViewById(R.id.hideCounterBodyBtnSm).performClick();
        idle(500);
        assertEquals(500f, body.getTranslationY(), 0);
        assertEquals(View.VISIBLE, showButton.getVisibility());
    }

    @Test
    public void countUpDownAndResetOnlyAfterConfirm() {
        MainActivity screen = openSurah();
        screen.findViewById(R.id.incCounterBtnSm).performClick();
        screen.findViewById(R.id.incCounterBtnSm).performClick();
        // Two ups and one down leave 1.
        screen.findViewById(R.id.decCounterBtnSm).performClick();
        assertEquals("01", count(screen));

        screen.findViewById(R.id.resetCounterBtnSm).performClick();
        assertTrue(screen.resetCounterDialog.isShowing());
        // Cancel closes the dialog and leaves the count alone.
        screen.resetCancelBtn.performClick();
        assertFalse(screen.resetCounterDialog.isShowing());
        assertEquals("01", count(screen));

        screen.findViewById(R.id.resetCounterBtnSm).performClick();
        screen.resetConfirmBtn.performClick();
        assertFalse(screen.resetCounterDialog.isShowing());
        assertEquals("00", count(screen));
        // The counter in AppState is cleared too, not only the label.
        assertEquals(0, AppState.getInstance().counter);
    }

    @Test
    public void scrollingMovesProgressAndMenuExceptRightAfterForward() {
        MainActivity screen = openSurah();
        RecyclerView list = AppState.getInstance().ayatsRecyclerView;
        View menu = screen.findViewById(R.id.duaMiniMenuContent);
        idle(1600);

        // After down 400, up 100 and down 400, the last direction wins: the menu is hidden at 500
        // px and the progress bar reads 100.
        list.scrollBy(0, 400);
        list.scrollBy(0, -100);
        list.scrollBy(0, 400);
        idle(300);
        assertEquals(500f, menu.getTranslationY(), 0);
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.scrollProgressBar)).getProgress());

        // Right after a forward tap, an upward scroll within 300 ms leaves the menu hidden.
        screen.findViewById(R.id.ayatForwardBtn).performClick();
        list.scrollBy(0, -100);
        idle(300);
        assertEquals(500f, menu.getTranslationY(), 0);

        // About 1600 ms after the forward tap, an upward scroll brings the menu back to 0.
        idle(1300);
        list.scrollBy(0, -100);
        idle(300);
        assertEquals(0f, menu.getTranslationY(), 0);
    }
}
