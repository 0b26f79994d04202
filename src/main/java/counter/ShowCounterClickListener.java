/*
 * Animates the counter body's translationY back to 0, its layout position, and hides the show
 * button, reversing HideCounterClickListener's 500 px offset.
 */
package counter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** Brings the counter body in from where startCounter parked it and hides the show button. */
public class ShowCounterClickListener implements View.OnClickListener {
    public final LinearLayout showButton;
    public final RelativeLayout counterBody;

    public ShowCounterClickListener(LinearLayout showButton, RelativeLayout counterBody, RelativeLayout miniMenuContent) {
        this.showButton = showButton;
        this.counterBody = counterBody;
    }

    @Override
    public void onClick(View view) {
        counterBody.animate().translationY(0);
        showButton.setVisibility(View.GONE);
    }
}
