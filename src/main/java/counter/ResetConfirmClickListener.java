/*
 * Posts a count of 0 as the same CountEventSm that increment and decrement use, and only then
 * dismisses the dialog.
 */
package counter;

import android.app.Dialog;
import android.view.View;

import events.CountEventSm;

import org.greenrobot.eventbus.EventBus;

public class ResetConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ResetConfirmClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new CountEventSm(0));
        dialog.dismiss();
    }
}
