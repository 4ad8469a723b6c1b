/*
 * Recycler row that keeps a TextOnlyBinding and uses the binding's root view as its item view.
 */
package co.zenrivel.zenrivel.insights;

import app.ui.binding.TextOnlyBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class InsightsTextViewHolder extends RecyclerView.ViewHolder {
    public final TextOnlyBinding binding;

    public InsightsTextViewHolder(TextOnlyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
