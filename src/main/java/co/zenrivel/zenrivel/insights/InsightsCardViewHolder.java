/*
 * Recycler row holding a ScreenBinding. Its root is cast to ConstraintLayout for the item view, so
 * any other root type throws ClassCastException.
 */
package co.zenrivel.zenrivel.insights;

import app.settings.ScreenBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class InsightsCardViewHolder extends RecyclerView.ViewHolder {
    public final ScreenBinding binding;

    public InsightsCardViewHolder(ScreenBinding binding) {
        super((ConstraintLayout) binding.getRoot());
        this.binding = binding;
    }
}
