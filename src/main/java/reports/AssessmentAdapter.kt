/*
 * Shows assessments in a RecyclerView, one row per assessment with its name and formatted
 * completion date. submitItems replaces the whole list and redraws every row. onCreateViewHolder
 * builds an AssessmentViewHolder that carries the shared ReportsCallback, and onBindViewHolder
 * fills that holder's binding and attaches a click handler built from the holder and the
 * assessment.
 */
package reports

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.models.Assessment
import co.zenrivel.zenrivel.repositories.persistence.SwitchLambda
import co.zenrivel.zenrivel.ui.mvvm.BaseListAdapter
import co.zenrivel.zenrivel.utils.DisplayText
import views.ViewUtils2

class AssessmentAdapter(
    val clickListener: ReportsCallback
) : BaseListAdapter() {

    val assessments = mutableListOf<Assessment>()

    @Suppress("UNCHECKED_CAST")
    override fun submitItems(data: List<Any?>) {
        assessments.clear()
        assessments.addAll(data as List<Assessment>)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = assessments.size

    /**
     * Throws if the assessment has no id.
     */
    override fun getItemId(position: Int): Long = assessments[position].id!!.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AssessmentViewHolder(parent, clickListener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates AssessmentViewHolder instances.
        val viewHolder = holder as AssessmentViewHolder
        val assessment = assessments[position]
        val binding = viewHolder.binding
        binding.dailyActivitiesSubtitle.text = assessment.name
        // Throws if completedAt is null.
        val displayText: DisplayText = viewHolder.dateTimeDisplayProvider.formatAssessmentSubmittedDate(assessment.completedAt!!)
        binding.dailyActivitiesTitle.text = displayText.getText(viewHolder.itemView.context)
        ViewUtils2.setClickListener(binding.root, false, SwitchLambda(22, viewHolder, assessment))
    }
}
