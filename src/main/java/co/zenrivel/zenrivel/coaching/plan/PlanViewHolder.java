/*
 * Plain RecyclerView holder around a plan row view that keeps no state.
 */
package co.zenrivel.zenrivel.coaching.plan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlanViewHolder extends RecyclerView.ViewHolder {
    public PlanViewHolder(View itemView) {
        super(itemView);
    }
}
