/*
 * Builds the holder for a session card row by inflating its layout and checking that each required
 * child exists before wrapping the views in a ScreenBinding. The adapter later reads that binding
 * to fill title, date and metadata and to attach the card click.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.settings.ScreenBinding
import co.zenrivel.zenrivel.views.widgets.ManageItemChevronView
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.material.card.MaterialCardView

/**
 * The root handed to RecyclerView is the card itself, read back out of the binding.
 */
class PlanItemViewHolder2 private constructor(
    val planItemClickListener: PlanFragmentAction,
    val binding: ScreenBinding,
) :
    RecyclerView.ViewHolder(binding.state as MaterialCardView) {

    /**
     * The constraint layout, chevron and image view are only checked for presence and are not kept
     * in the binding.
     */
    constructor(parent: ViewGroup, planItemClickListener: PlanFragmentAction) : this(
        planItemClickListener,
        androidx.compose.material3.UiHelpers.inflate(parent, 2131558866, parent, false).let { view ->
            // Every child view of the session card must be present, otherwise inflation fails.
            var id = 2131362155
            // id is set before each lookup, so when a check fails the exception reports the
            // resource name of the first missing view.
            if (J2_2.a(id, view) as ConstraintLayout? != null) {
                id = 2131362191
                if (J2_2.a(id, view) as ManageItemChevronView? != null) {
                    id = 2131362493
                    val dateView = J2_2.a(id, view) as TextView?
                    if (dateView != null) {
                        id = 2131363247
                        val metaDataView = J2_2.a(id, view) as TextView?
                        if (metaDataView != null) {
                            id = 2131363250
                            if (J2_2.a(id, view) as ImageView? != null) {
                                val card = view as MaterialCardView
                                id = 2131364120
                                val titleView = J2_2.a(id, view) as TextView?
                                if (titleView != null) {
                                    return@let ScreenBinding(card, dateView, metaDataView, card, titleView, 27)
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        },
    )
}
