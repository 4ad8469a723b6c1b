/*
 * RecyclerView holder for a cohort row. Its item view is the binding's c view, cast to
 * ConstraintLayout. It forwards info clicks to a workshop action listener that may be null.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort;

import androidx.camera.camera2.internal.a0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.zenrivel.zenrivel.coaching.plan.group.details.workshop.WorkshopDetailsAction;

public final class CohortViewHolder extends RecyclerView.ViewHolder {

    public final a0_2 binding;
    public final WorkshopDetailsAction workshopListener;

    public CohortViewHolder(a0_2 binding, WorkshopDetailsAction workshopListener) {
        // This cast throws ClassCastException if binding.c holds a view that is not a
        // ConstraintLayout.
        super((ConstraintLayout)binding.c);
        this.binding = binding;
        this.workshopListener = workshopListener;
    }

    /** Passes the header's info click to the listener, if the screen gave one. */
    public final void onInfoClicked() {
        // With no listener supplied, an info click does nothing.
        if (workshopListener != null) {
            workshopListener.onInfoClicked();
        }
    }
}
