package co.zenrivel.zenrivel.activities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.models.Activity

class ActivityClickHandler(
    val holder: RecyclerView.ViewHolder,
    val activity: Activity,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // kind 0 expects an ActivityViewHolder; any other kind casts to RichActivityViewHolder2 and
        // throws on mismatch.
        when (kind) {
            0 -> {
                (holder as ActivityViewHolder).clickListener.invoke(activity)
            }
            else -> {
                (holder as RichActivityViewHolder2).clickListener.invoke(activity)
            }
        }
    }
}
