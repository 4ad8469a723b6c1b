/*
 * RecyclerView view holder that wraps a two-text binding. The binding's root becomes the item
 * view, and the binding is kept so its views can be reached later.
 */
package co.zenrivel.zenrivel.home.goalactions;

import app.ui.binding.TwoTextBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class GoalActionViewHolder2 extends RecyclerView.ViewHolder {
    public final TwoTextBinding binding;

    public GoalActionViewHolder2(TwoTextBinding twoTextBinding) {
        super(twoTextBinding.getRoot());
        this.binding = twoTextBinding;
    }
}
