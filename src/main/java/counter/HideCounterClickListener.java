/*
 * Slides the counter body down by 500 px with a view property animation and makes the show button
 * visible; ShowCounterClickListener undoes both. translationY is an offset from the layout
 * position in pixels.
 */
package counter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** Parks the counter body at 500 again and brings the show button back. */
public class HideCounterClickListener implements View.OnClickListener {
    public final LinearLayout showButton;
    public final RelativeLayout counterBody;

    public HideCounterClickListener(LinearLayout showButton, RelativeLayout counterBody, RelativeLayout miniMenuContent) {
        this.showButton = showButton;
        this.counterBody = counterBody;
    }

    @Override
    public void onClick(View view) {
        counterBody.animate().translationY(500);
        showButton.setVisibility(View.VISIBLE);
    }
}
