package co.zenrivel.zenrivel.coaching.plan;

import app.ui.binding.TwoTextBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final TwoTextBinding binding;

    /**
     * The item view is the binding's root, so the binding's views all live inside this holder's
     * view.
     */
    public BindingViewHolder(TwoTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
