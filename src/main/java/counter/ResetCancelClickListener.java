/*
 * Dismisses the dialog it was given and posts nothing, so the count is left as it was.
 */
package counter;

import android.app.Dialog;
import android.view.View;

public class ResetCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ResetCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
