/*
 * JalmeBexAdapter shows backgroundImage when it is non-null and otherwise parses primaryColor. A
 * colour theme must therefore give a valid colour string, while an image theme may leave both
 * colours null.
 */
package model;

/** A counter theme: a background image (its colours come from the app theme) or two "#RRGGBB" colours. */
public class CounterTheme {
    public final Integer backgroundImage;
    public final String primaryColor;
    public final String secondaryColor;
    public final boolean isLocked;

    public CounterTheme(Integer backgroundImage, String primaryColor, String secondaryColor, boolean isLocked) {
        this.backgroundImage = backgroundImage;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.isLocked = isLocked;
    }
}
