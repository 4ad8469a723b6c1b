/*
 * Wraps an item view as a RecyclerView view holder with no binding logic of its own.
 */
package co.zenrivel.zenrivel.settings.subscription;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {

    public SubscriptionViewHolder(View itemView) {
        super(itemView);
    }
}
