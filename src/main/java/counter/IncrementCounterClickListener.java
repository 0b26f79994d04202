/*
 * Posts a CountEventSm holding AppState.counter plus one, so 7 posts 8. AppState.counter itself is
 * left unchanged here.
 */
package counter;

import android.content.Context;
import android.view.View;

import events.CountEventSm;

import org.greenrobot.eventbus.EventBus;

import util.AppState;

public class IncrementCounterClickListener implements View.OnClickListener {
    public final Context context;

    public IncrementCounterClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new CountEventSm(AppState.getInstance().counter + 1));
    }
}
