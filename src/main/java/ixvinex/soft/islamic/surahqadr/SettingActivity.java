/*
 * Builds the settings screen from saved values and turns each user change into an EventBus event.
 * All seven text checkboxes go through showFlag, which sets the box from AppSettings and then
 * posts an event built from the new checked state. The font size bar maps progress to size by
 * adding MIN_FONT_SIZE and saves the size before posting. Choosing a font sets
 * AppState.customTypeface directly, and choosing an app theme posts the tag of the picked radio
 * button.
 */
package ixvinex.soft.islamic.surahqadr;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import events.FontFamilyChangedEvent;
import events.FontSizeChangedEvent;
import events.ShowEngTranslationEvent;
import events.ShowEngTransliterationEvent;
import events.ShowHindiTranslationEvent;
import events.ShowHindiTransliterationEvent;
import events.ShowPersianTranslationEvent;
import events.ShowUrduTranslationEvent;
import events.ThemeChangeEvent;
import events.UrduHindiRomanEvent;

import java.util.function.Function;

import org.greenrobot.eventbus.EventBus;

import util.AppSettings;
import util.AppState;

/**
 * Settings: which texts the ayat rows show, the font size and Arabic font, and the app theme.
 * Each change is posted; the surah screen saves and applies it.
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * The size at progress 0. Progress is the size minus this value, so the default size of 30
     * shows as progress 10.
     */
    public static final int MIN_FONT_SIZE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        showFlag(R.id.showEngTranslation, AppSettings.showEngTranslation(this), ShowEngTranslationEvent::new);
        showFlag(R.id.showEngTransliteration, AppSettings.showEngTransliteration(this), ShowEngTransliterationEvent::new);
        showFlag(R.id.showUrduTranslation, AppSettings.showUrduTranslation(this), ShowUrduTranslationEvent::new);
        showFlag(R.id.showHindiTranslation, AppSettings.showHindiTranslation(this), ShowHindiTranslationEvent::new);
        showFlag(R.id.showHindiTransliteration, AppSettings.showHindiTransliteration(this), ShowHindiTransliterationEvent::new);
        showFlag(R.id.showPersianTranslation, AppSettings.showPersianTranslation(this), ShowPersianTranslationEvent::new);
        showFlag(R.id.showUrduHindiRoman, AppSettings.showUrduHindiRoman(this), UrduHindiRomanEvent::new);

        SeekBar fontSizeBar = findViewById(R.id.fontSizeBar);
        // The saved value is set before the listener is attached, so filling it in neither saves
        // nor posts a change.
        fontSizeBar.setProgress(AppSettings.getFontSize(this) - MIN_FONT_SIZE);
        fontSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saves on every progress change: moving the bar to progress 14 saves 34 and
                // posts.
                AppSettings.setFontSize(SettingActivity.this, MIN_FONT_SIZE + progress);
                EventBus.getDefault().post(new FontSizeChangedEvent());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        RadioGroup fontFamilyGroup = findViewById(R.id.fontFamilyGroup);
        fontFamilyGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than fontAlQalam selects quran_majeed, so a new radio button
            // would fall back to it.
            int font = checkedId == R.id.fontAlQalam ? R.font.al_qalam_quran : R.font.quran_majeed;
            AppState.customTypeface = ResourcesCompat.getFont(this, font);
            EventBus.getDefault().post(new FontFamilyChangedEvent());
        });

        RadioGroup appThemeGroup = findViewById(R.id.appThemeGroup);
        // The saved theme, by default system_default_theme, is matched by view tag, so every
        // stored theme value needs a radio button with that tag; if none matches, findViewWithTag
        // returns null and the next line throws.
        String theme = AppSettings.getAppTheme(this);
        ((RadioButton) appThemeGroup.findViewWithTag(theme)).setChecked(true);
        // The listener is attached after the initial check, so restoring the saved theme posts
        // nothing.
        appThemeGroup.setOnCheckedChangeListener((group, checkedId) ->
                EventBus.getDefault().post(new ThemeChangeEvent((String) group.findViewById(checkedId).getTag())));
    }

    /**
     * Sets the box from the saved flag before attaching the listener, so setup posts nothing.
     * event is a constructor reference such as ShowEngTranslationEvent::new that takes the new
     * checked state.
     */
    private void showFlag(int id, boolean shown, Function<Boolean, Object> event) {
        CheckBox box = findViewById(id);
        box.setChecked(shown);
        box.setOnCheckedChangeListener((view, checked) -> EventBus.getDefault().post(event.apply(checked)));
    }
}
