/*
 * Wraps an item view as a RecyclerView view holder and adds no fields or binding logic.
 */
package co.zenrivel.zenrivel.settings.focusareas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusAreaViewHolder2 extends RecyclerView.ViewHolder {

    public FocusAreaViewHolder2(View itemView) {
        super(itemView);
    }
}
