/*
 * RecyclerView holder for the item_plan_row layout. The constructor inflates the row against the
 * parent, finds the left and value text views, and wraps them together with the root
 * ConstraintLayout in an i_2 binding.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.i_2;

import co.zenrivel.zenrivel.R;

import com.google.android.gms.internal.mlkit_vision_common.J2_2;

public final class PlanRowViewHolder extends RecyclerView.ViewHolder
{
    public final i_2 binding;

    public PlanRowViewHolder(ViewGroup viewGroup) {
        super(androidx.compose.material3.UiHelpers.inflate(viewGroup, R.layout.item_plan_row, viewGroup, false));
        View view = this.itemView;
        // i tracks the id currently being looked up, so the final exception names whichever view
        // was missing. For example, if left is found but value is not, the message reports
        // R.id.value.
        int i = R.id.left;
        TextView textView = (TextView) J2_2.a(R.id.left, view);
        if (textView != null) {
            // The item view itself is cast to ConstraintLayout, so the layout's root must be one.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.value;
            TextView textView2 = (TextView) J2_2.a(R.id.value, view);
            if (textView2 != null) {
                this.binding = new i_2(constraintLayout, textView, constraintLayout, textView2, 24);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
