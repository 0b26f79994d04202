/*
 * Only shows the dialog it was given; it resets nothing itself.
 */
package counter;

import android.app.Dialog;
import android.view.View;

public class ResetCounterClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ResetCounterClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.show();
    }
}
