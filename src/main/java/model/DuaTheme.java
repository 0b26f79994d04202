/*
 * Identified by id, which AppSettings saves and DuaThemeAdapter compares to mark the active row;
 * isLocked, together with premium access, decides whether the theme can be picked.
 */
package model;

/** A background theme: image is its drawable; a non-null plainBackground means no image, the screen's own background. */
public class DuaTheme {
    public final String id;
    public final int image;
    public final String plainBackground;
    public final boolean isLocked;

    public DuaTheme(String id, int image, String plainBackground, boolean isLocked) {
        this.id = id;
        this.image = image;
        this.plainBackground = plainBackground;
        this.isLocked = isLocked;
    }
}
