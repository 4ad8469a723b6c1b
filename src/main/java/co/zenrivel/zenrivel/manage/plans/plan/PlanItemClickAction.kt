package co.zenrivel.zenrivel.manage.plans.plan

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A plan row's click: hands [item] to the click listener of [holder]. [kind] names the holder: 0 a
 * connect-with-others row, 1 a plan item row, any other a session row.
 */
class PlanItemClickAction(
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder,
    private val item: PlanEntry,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> (holder as PlanItemViewHolder).planItemClickListener(item)
            1 -> (holder as ManageItemViewHolder).planItemClickListener(item)
            else -> (holder as PlanItemViewHolder2).planItemClickListener(item)
        }
    }
}
