/*
 * Wraps one Dialog so that PremiumState can keep it.
 */
package model;

import android.app.Dialog;

public class PremiumDialogHolder {
    public final Dialog dialog;

    public PremiumDialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }
}
