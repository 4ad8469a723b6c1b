/*
 * Recycler row that keeps a TextPairBinding and uses that binding's root view as its item view.
 */
package co.zenrivel.zenrivel.insights;

import app.ui.binding.TextPairBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class AssessmentViewHolder extends RecyclerView.ViewHolder {
    public final TextPairBinding binding;

    public AssessmentViewHolder(TextPairBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
