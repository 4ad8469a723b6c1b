/*
 * RecyclerView holder whose row is the header binding's root; it keeps the binding so the row's
 * views can be reached later.
 */
package co.zenrivel.zenrivel.coaching.plan;

import layoutbinding.LpiqPlanHeaderBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final LpiqPlanHeaderBinding binding;

    public BindingViewHolder(LpiqPlanHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
