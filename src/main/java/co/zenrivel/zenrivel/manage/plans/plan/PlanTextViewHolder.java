/*
 * RecyclerView holder for item_plan_text, whose root is a single TextView. The constructor
 * inflates that view through inflateRoot and builds an l_2 binding from it.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.l_2;

import co.zenrivel.zenrivel.R;

public final class PlanTextViewHolder extends RecyclerView.ViewHolder
{
    public final l_2 binding;

    public PlanTextViewHolder(ViewGroup viewGroup) {
        super(inflateRoot(viewGroup));
        TextView view = (TextView) this.itemView;
        this.binding = new l_2(25, view, view);
    }

    // Inflates the row and fails the same way the binding does when the root view is missing.
    private static View inflateRoot(ViewGroup viewGroup) {
        View view = androidx.compose.material3.UiHelpers.inflate(viewGroup, R.layout.item_plan_text, viewGroup, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // This cast runs while the super() argument is evaluated, so a root that is not a TextView
        // fails with ClassCastException before the holder is constructed.
        return (TextView) view;
    }
}
