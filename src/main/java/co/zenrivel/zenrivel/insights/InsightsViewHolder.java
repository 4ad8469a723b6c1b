/*
 * Plain recycler row wrapping the passed view, holding no extra state.
 */
package co.zenrivel.zenrivel.insights;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class InsightsViewHolder extends RecyclerView.ViewHolder {
    public InsightsViewHolder(View view) {
        super(view);
    }
}
