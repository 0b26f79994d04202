/*
 * DuaThemeAdapter posts this after saving the theme id, so a subscriber that reads
 * AppSettings.getDuaThemeId already sees the new id.
 */
package events;

import model.DuaTheme;

/** A background theme was picked: themeEntry.value is that theme. */
public class DuaThemeChangedEvent {
    public final ThemeEntry themeEntry;

    public DuaThemeChangedEvent(DuaTheme value) {
        this.themeEntry = new ThemeEntry(value);
    }

    public static class ThemeEntry {
        public final DuaTheme value;

        public ThemeEntry(DuaTheme value) {
            this.value = value;
        }
    }
}
