package co.zenrivel.zenrivel.manage.plans.plan;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.zenrivel.zenrivel.R;

import app.media.session.SessionHelper;

/**
 * Card holder whose binding wraps the inflated root view.
 */
public final class PlanCardViewHolder extends RecyclerView.ViewHolder
{
    public final SessionHelper binding;

    public PlanCardViewHolder(ViewGroup viewGroup) {
        super(inflateRoot(viewGroup));
        // The root has already been checked for null before the binding is built.
        this.binding = new SessionHelper(this.itemView, 9);
    }

    // Inflates the card and fails the same way the binding does when the root view is missing.
    private static View inflateRoot(ViewGroup viewGroup) {
        View view = androidx.compose.material3.UiHelpers.inflate(viewGroup, R.layout.item_plan_card, viewGroup, false);
        if (view == null) {
            // The message names rootView so a missing root fails at inflation, not later.
            throw new NullPointerException("rootView");
        }
        return view;
    }
}
