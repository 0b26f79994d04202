/*
 * Checks the ayat list on the surah screen. Tapping the heading card at position 0 unfolds and
 * folds its body. Tapping an ayat row makes it the active ayat, seeks the player to it and lights
 * it.
 */
package ixvinex.soft.islamic.surahqadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import util.AppState;

public class AyatListTest extends AppTest {

    /**
     * The Arabic line's colour tells the lit row from the others.
     */
    private static int colorOf(View row) {
        return ((TextView) row.findViewById(R.id.ayatName)).getCurrentTextColor();
    }

    @Test
    public void readMoreOpensTheHeadingCardAndHideClosesIt() {
        openSurah();
        RecyclerView list = AppState.getInstance().ayatsRecyclerView;
        // Position 0 is the heading card; it is looked up again after each tap because a rebind
        // can give it a different view.
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        TextView body = card.findViewById(R.id.bodyTxt);
        TextView label = card.findViewById(R.id.readMoreTxt);
        // Folded, the body is one line; unfolded it allows 100 lines and the label reads Hide.
        assertEquals(1, body.getMaxLines());

        card.findViewById(R.id.headParent).performClick();
        idle(100);
        card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(100, ((TextView) card.findViewById(R.id.bodyTxt)).getMaxLines());
        assertEquals("Hide", ((TextView) card.findViewById(R.id.readMoreTxt)).getText().toString());

        card.findViewById(R.id.headParent).performClick();
        idle(100);
        card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, ((TextView) card.findViewById(R.id.bodyTxt)).getMaxLines());
        assertEquals("Read More...", ((TextView) card.findViewById(R.id.readMoreTxt)).getText().toString());
    }

    @Test
    public void tappingAnAyatLightsItAndMovesThePlayerThere() {
        openSurah();
        // rows() binds fresh views, so this click goes through the adapter's own click handler.
        rows().get(3).findViewById(R.id.parent).performClick();

        assertEquals(3, AppState.activeAyat.ayatIndex);
        // Ayat 3 starts at 9000 ms; RecitationTest finds 3000 ms for ayat 1 and 6000 ms for ayat
        // 2.
        assertEquals(9000, ((Player) AppState.getInstance().player).getCurrentPosition());
        // The rows are bound again after the tap, so their colours reflect the new active ayat.
        assertEquals(Color.WHITE, colorOf(rows().get(3)));
        assertNotEquals(Color.WHITE, colorOf(rows().get(2)));
    }
}
