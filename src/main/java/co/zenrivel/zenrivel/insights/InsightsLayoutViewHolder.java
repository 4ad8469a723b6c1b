/*
 * Recycler row keeping its binding object. The binding's field c is cast to ConstraintLayout and
 * used as the item view.
 */
package co.zenrivel.zenrivel.insights;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class InsightsLayoutViewHolder extends RecyclerView.ViewHolder {
    public final androidx.camera.camera2.internal.a0_2 binding;

    public InsightsLayoutViewHolder(androidx.camera.camera2.internal.a0_2 binding) {
        super((ConstraintLayout) binding.c);
        this.binding = binding;
    }
}
