/*
 * Opens the settings screen from the surah screen and checks that each setting reaches the ayat
 * rows that the surah screen still holds: hiding a text, font size, font family, and a dark theme
 * that recreates the surah screen. Both activities exist at once, so rows() binds the surah
 * screen's list again after each change to read the result.
 */
package ixvinex.soft.islamic.surahqadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import util.AppSettings;
import util.AppState;

public class SettingsTest extends AppTest {

    /**
     * Kept so that the dark-theme test can compare it with the recreated activity.
     */
    private MainActivity screen;

    /** Opens the settings screen with the surah screen's settings button. */
    private SettingActivity openSettings() {
        screen = openSurah();
        screen.findViewById(R.id.settingBtn).performClick();
        // Built from the intent the surah screen started, as openSurah does for the launcher.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    private static View ayah(int id) {
        // Row 2 is an ordinary ayat row, past the heading card at 0.
        return rows().get(2).findViewById(id);
    }

    @Test
    public void turningATextOffHidesItInTheRows() {
        SettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, ayah(R.id.ayatUrduHindiRoman).getVisibility());

        // Only that text is hidden; the English translation stays.
        settings.findViewById(R.id.showUrduHindiRoman).performClick();
        assertEquals(View.GONE, ayah(R.id.ayatUrduHindiRoman).getVisibility());
        assertEquals(View.VISIBLE, ayah(R.id.ayatEngTranslation).getVisibility());
    }

    @Test
    public void aLargerFontSizeEnlargesTheArabicText() {
        SettingActivity settings = openSettings();
        float before = ((TextView) ayah(R.id.ayatName)).getTextSize();

        ((SeekBar) settings.findViewById(R.id.fontSizeBar)).setProgress(16);
        assertEquals(36, (int) AppSettings.getFontSize(settings));
        float after = ((TextView) ayah(R.id.ayatName)).getTextSize();
        assertEquals(36f / 30f, after / before, 0.001);
    }

    @Test
    public void aFontFamilyChangeReachesTheRows() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.fontAlQalam).performClick();
        // The row uses the very Typeface object stored in AppState, not just an equal one.
        assertSame(AppState.customTypeface, ((TextView) ayah(R.id.ayatName)).getTypeface());
    }

    @Test
    public void pickingDarkRecreatesTheSurahScreenDark() {
        SettingActivity settings = openSettings();
        Object oldList = AppState.getInstance().ayatAdapter;
        settings.findViewById(R.id.themeDark).performClick();
        try {
            idle(100);
        } catch (NullPointerException robolectricGivesNoWindowFocusOnRecreate) {
            // The recreated activity is built; only the test host's focus step fails.
        }

        assertEquals("dark", AppSettings.getAppTheme(settings));
        // The adapter keeps its activity in context, so the adapter now in AppState leads to the
        // recreated screen.
        MainActivity recreated = (MainActivity) AppState.getInstance().ayatAdapter.context;
        assertNotSame(screen, recreated);
        // The old screen and its adapter are off the bus and only the new screen is on it, so
        // events no longer reach the destroyed activity.
        assertFalse(EventBus.getDefault().isRegistered(screen));
        assertFalse(EventBus.getDefault().isRegistered(oldList));
        assertTrue(EventBus.getDefault().isRegistered(recreated));
        TypedValue bg = new TypedValue();
        assertTrue(recreated.getTheme().resolveAttribute(R.attr.bgPrimary, bg, true));
        // The dark theme resolves bgPrimary to 0xFF121212.
        assertEquals(0xFF121212, bg.data);
    }
}
