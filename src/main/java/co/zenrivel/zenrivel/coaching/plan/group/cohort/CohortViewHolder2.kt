/*
 * Fills one cohort card from a CohortUiState and reports taps on the card through listener,
 * passing that state's cohort.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort

import android.widget.ImageView
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import com.google.android.material.card.MaterialCardView
import views.ViewUtils2

class CohortViewHolder2 constructor(
    private val binding: a0_2,
    val listener: (GroupCoachingCohort) -> Unit
) : RecyclerView.ViewHolder(binding.c as MaterialCardView) {

    fun bind(cohortDisplayData: CohortUiState) {
        (binding.c as MaterialCardView).setOnClickListener { listener.invoke(cohortDisplayData.cohort) }
        val completed = cohortDisplayData.isClosed
        val completionBanner = binding.h as MaterialCardView
        // Closed and open cohorts swap stroke and background colors; each branch sets both, so a
        // reused card never keeps the other state's look.
        if (completed) {
            completionBanner.strokeColor = ContextCompat.getColor(ViewUtils2.contextOf(this), 2131099774)
            completionBanner.setCardBackgroundColor(ContextCompat.getColor(ViewUtils2.contextOf(this), 2131099771))
        } else {
            completionBanner.strokeColor = ContextCompat.getColor(ViewUtils2.contextOf(this), 2131099771)
            completionBanner.setCardBackgroundColor(ContextCompat.getColor(ViewUtils2.contextOf(this), 2131100625))
        }
        (binding.e as TextView).text = cohortDisplayData.title.getText(itemView.context)
        (binding.d as TextView).text = cohortDisplayData.warningMessage.getText(itemView.context)
        (binding.f as ImageView).isVisible = !cohortDisplayData.isSelected
        (binding.g as TextView).isVisible = cohortDisplayData.isFull
    }
}
