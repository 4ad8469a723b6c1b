/*
 * Holds an a0_2 binding for a RecyclerView row, casting its c field to ConstraintLayout as the
 * item view, so any other view type throws ClassCastException.
 */
package co.zenrivel.zenrivel.home.goals;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class GoalViewHolder2 extends RecyclerView.ViewHolder {
    public final androidx.camera.camera2.internal.a0_2 binding;

    public GoalViewHolder2(androidx.camera.camera2.internal.a0_2 binding) {
        super((ConstraintLayout) binding.c);
        this.binding = binding;
    }
}
