/*
 * Picks rows from the counter theme sheet and the background theme sheet and checks the effect. An
 * open counter theme recolours the ayat rows, and a background theme shows its image and is saved.
 * A locked row picked without premium opens the premium dialog and changes nothing. PremiumTest
 * reuses pick.
 */
package ixvinex.soft.islamic.surahqadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import premium.PremiumState;

import util.AppSettings;

public class ThemesTest extends AppTest {

    /** Opens a theme sheet with its button and taps one of its rows. */
    static void pick(MainActivity screen, int sheetButton, RecyclerView sheet, int position) {
        // The first idle lays out the sheet so that a holder exists at the position; the second
        // lets the choice apply.
        screen.findViewById(sheetButton).performClick();
        idle(100);
        sheet.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    @Test
    public void anOpenCounterThemeRecoloursTheAyatRows() {
        MainActivity screen = openSurah();
        pick(screen, R.id.counterThemeBtnSm, screen.counterThemesRecyclerView, 1);

        // The stored position is what rows read, so row 2 takes the theme's colour at once.
        assertEquals(Integer.valueOf(1), AppSettings.activeCounterThemePosition);
        assertEquals(Color.parseColor("#3B873E"), ((TextView) rows().get(2).findViewById(R.id.ayatName)).getCurrentTextColor());
    }

    @Test
    public void aBackgroundThemeChangesTheBackgroundImage() {
        MainActivity screen = openSurah();
        ImageView background = screen.findViewById(R.id.duaBackgroundImage);
        // The plain default shows no background image.
        assertEquals(View.GONE, background.getVisibility());

        pick(screen, R.id.duaBgThemeBtn, screen.themesRecyclerView, 2);
        assertEquals(View.VISIBLE, background.getVisibility());
        // Background row 2 shows the blue image and is saved by its id.
        assertEquals(R.drawable.dua_bg_blue, shadowOf(background.getDrawable()).getCreatedFromResId());
        assertEquals("blue", AppSettings.getDuaThemeId(screen));
    }

    @Test
    public void aLockedThemeWithoutAccessOpensThePremiumDialogInstead() {
        MainActivity screen = openSurah();
        pick(screen, R.id.counterThemeBtnSm, screen.counterThemesRecyclerView, 3);
        assertTrue(PremiumState.premiumDialogHolder.dialog.isShowing());
        // Nothing is stored: the counter theme stays unset.
        assertNull(AppSettings.activeCounterThemePosition);

        // Dismissed by hand so the next locked pick can show the dialog again.
        PremiumState.premiumDialogHolder.dialog.dismiss();
        pick(screen, R.id.duaBgThemeBtn, screen.themesRecyclerView, 3);
        assertTrue(PremiumState.premiumDialogHolder.dialog.isShowing());
        // The background stays plain with no image, and the free-premium dialog does not open in
        // place of the premium one.
        assertEquals("plain", AppSettings.getDuaThemeId(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.duaBackgroundImage).getVisibility());
        assertFalse(screen.freePremiumDialog.isShowing());
    }
}
