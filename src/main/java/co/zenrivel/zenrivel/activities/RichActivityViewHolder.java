/*
 * Wraps a rich list row view for a RecyclerView, adding no fields or binding logic beyond the base
 * holder.
 */
package co.zenrivel.zenrivel.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RichActivityViewHolder extends RecyclerView.ViewHolder {
    public RichActivityViewHolder(View itemView) {
        super(itemView);
    }
}
