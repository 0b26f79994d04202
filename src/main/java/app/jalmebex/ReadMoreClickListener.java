/*
 * Flips the tapped item's isExpanded and rebinds only that row, so the adapter redraws it open or
 * closed; the position is fixed when the listener is created.
 */
package app.jalmebex;

import android.view.View;

/** Opens or closes a heading card's body. */
public class ReadMoreClickListener implements View.OnClickListener {
    public final AyatAdapter adapter;
    public final int position;

    public ReadMoreClickListener(AyatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AyatItem item = adapter.items.get(position);
        item.isExpanded = !item.isExpanded;
        adapter.notifyItemChanged(position);
    }
}
