/*
 * Plain RecyclerView holder that wraps a row view and keeps no extra state.
 */
package co.zenrivel.zenrivel.coaching.plan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
