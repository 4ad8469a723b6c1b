/*
 * Recycler row that stores its binding and uses that binding's field c, cast to MaterialCardView,
 * as the item view.
 */
package co.zenrivel.zenrivel.insights;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardViewHolder extends RecyclerView.ViewHolder {
    public final androidx.work.impl.model.e_2 binding;

    public MaterialCardViewHolder(androidx.work.impl.model.e_2 binding) {
        super((MaterialCardView) binding.c);
        this.binding = binding;
    }
}
