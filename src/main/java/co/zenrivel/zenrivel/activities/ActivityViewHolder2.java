/*
 * Wraps a list row view for a RecyclerView, adding no fields or binding logic beyond the base
 * holder.
 */
package co.zenrivel.zenrivel.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ActivityViewHolder2 extends RecyclerView.ViewHolder {
    public ActivityViewHolder2(View itemView) {
        super(itemView);
    }
}
