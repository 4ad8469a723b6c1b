/*
 * Holds a ToolbarBinding for a RecyclerView row, passing the binding's root view to the superclass
 * as the row's item view.
 */
package co.zenrivel.zenrivel.home.goals;

import app.ui.binding.ToolbarBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CompletedGoalViewHolder extends RecyclerView.ViewHolder {
    public final ToolbarBinding binding;

    public CompletedGoalViewHolder(ToolbarBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
