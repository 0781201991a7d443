/*
 * Click listener bound to one fixed position. On each click it forwards that position and the
 * clicked view to the callback, so one callback can serve many items.
 */
package ui.listener;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {

    public final ItemClickCallback callback;
    public final int position;

    public interface ItemClickCallback {

        void onItemClick(int position, View view);
    }

    public IndexClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }
}
