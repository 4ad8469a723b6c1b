/*
 * Recycler row keeping its binding object. The binding's field c is cast to MaterialCardView for
 * the item view, so any other type throws.
 */
package co.zenrivel.zenrivel.insights;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardInsightsViewHolder extends RecyclerView.ViewHolder {
    public final androidx.work.impl.model.e_2 binding;

    public MaterialCardInsightsViewHolder(androidx.work.impl.model.e_2 binding) {
        super((MaterialCardView) binding.c);
        this.binding = binding;
    }
}
