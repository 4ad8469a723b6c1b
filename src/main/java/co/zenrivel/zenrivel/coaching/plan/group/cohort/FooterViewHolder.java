package co.zenrivel.zenrivel.coaching.plan.group.cohort;

import app.ui.binding.TextPairBinding2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Footer row; binding.rootView is used as the item's root view.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {

    public final TextPairBinding2 binding;

    public FooterViewHolder(TextPairBinding2 binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
