/*
 * RecyclerView view holder that keeps its binding and hands binding.c, cast to ConstraintLayout,
 * to the superclass as the item view.
 */
package co.zenrivel.zenrivel.ac.create;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CreateItemViewHolder extends RecyclerView.ViewHolder {
    public final io.ktor.client.plugins.api.c_2 binding;

    public CreateItemViewHolder(io.ktor.client.plugins.api.c_2 binding) {
        super((ConstraintLayout) binding.c);
        this.binding = binding;
    }
}
