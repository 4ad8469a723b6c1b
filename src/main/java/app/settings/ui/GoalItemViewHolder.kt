/*
 * Builds a settings row in code rather than from a layout file: a full-width ConstraintLayout
 * padded on all sides, with one TextView inside, wrapped in the v_2 binding.
 */
package app.settings.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.v_2

/** One row of a settings list: a full-width row ([v_2.c]) holding its label ([v_2.d]). */
class GoalItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(ConstraintLayout(parent.context)) {
    val binding: v_2

    init {
        val row = itemView as ConstraintLayout
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This is 16 dp in pixels, truncated: a density of 1.33 gives 21.28, which is kept as 21.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        val label = TextView(parent.context)
        row.addView(label)
        binding = v_2(row, 17, label, null)
    }
}
