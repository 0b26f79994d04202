package model;

/** A background theme: b is its drawable; a non-null c means no image, the screen's own background. */
public class DuaTheme {
    public final String id;
    public final int b;
    public final String c;
    public final boolean isLocked;

    public DuaTheme(String id, int b, String c, boolean isLocked) {
        this.id = id;
        this.b = b;
        this.c = c;
        this.isLocked = isLocked;
    }
}
