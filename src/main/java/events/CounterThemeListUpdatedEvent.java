package events;

/** A background theme was picked: themeEntry.value is the DuaTheme. */
public class CounterThemeListUpdatedEvent {
    public final ThemeEntry themeEntry;

    public CounterThemeListUpdatedEvent(Object value) {
        this.themeEntry = new ThemeEntry(value);
    }

    public static class ThemeEntry {
        public final Object value;

        public ThemeEntry(Object value) {
            this.value = value;
        }
    }
}
