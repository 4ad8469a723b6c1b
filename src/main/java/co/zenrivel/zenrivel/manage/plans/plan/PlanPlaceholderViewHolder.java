/*
 * RecyclerView holder that only wraps the given view and keeps no binding or extra state.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlanPlaceholderViewHolder extends RecyclerView.ViewHolder
{
    public PlanPlaceholderViewHolder(View view) {
        super(view);
    }
}
