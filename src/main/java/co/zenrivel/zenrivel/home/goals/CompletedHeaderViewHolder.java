/*
 * Holds a TextOnlyBinding for a RecyclerView row, passing its root view to the superclass as the
 * item view and keeping the binding for later use.
 */
package co.zenrivel.zenrivel.home.goals;

import app.ui.binding.TextOnlyBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CompletedHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextOnlyBinding binding;

    public CompletedHeaderViewHolder(TextOnlyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
