/*
 * Row holder for a RecyclerView that inflates a layout whose root must be a TextView and wraps
 * that one view in a TextPairBinding2.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import app.ui.binding.TextPairBinding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlanItemViewHolder3 extends RecyclerView.ViewHolder {
    public final TextPairBinding2 binding;

    public PlanItemViewHolder3(ViewGroup parent) {
        super(inflate(parent));
        // The cast holds only because inflate already returned a TextView. The same view is passed
        // as both views of the binding.
        TextView textView = (TextView) this.itemView;
        binding = new TextPairBinding2(textView, textView, 1);
    }

    private static TextView inflate(ViewGroup parent) {
        View view = androidx.compose.material3.UiHelpers.inflate(parent, 2131558864, parent, false);
        // A null inflation result fails at once with NullPointerException, so no holder is ever
        // built around a missing view.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return (TextView) view;
    }
}
