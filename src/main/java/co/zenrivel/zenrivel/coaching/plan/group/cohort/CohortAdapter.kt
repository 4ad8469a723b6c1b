/*
 * Turns a list of cohort list items into RecyclerView rows of four view types, chosen per position
 * by each item's own viewType. Type 0 is a header row whose layout is inflated and checked by
 * hand. Type 2 is a single-TextView row used for day separators, and types 1 and 3 share one card
 * holder. onBindViewHolder then picks its work by the item's class, so an item's class and its
 * viewType must agree or the holder cast fails.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort

import app.recycler.IdListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.activities.ActivityMapper
import co.zenrivel.zenrivel.coaching.plan.group.details.workshop.WorkshopDetailsAction
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.views.widgets.IconButton
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import app.ui.binding.TextPairBinding2
import views.ViewUtils2

class CohortAdapter(
    private val inflater: LayoutInflater,
    private val listener: (GroupCoachingCohort) -> Unit,
    private val detailsListener: WorkshopDetailsAction?
) : IdListAdapter<CohortListItem>(ActivityMapper(8)) {
    /**
     * This value is the viewType that onCreateViewHolder receives, so each item class must report
     * the type whose holder its bind branch casts to.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every non-zero type is handled in this when; type 0 falls through to the header
        // construction below it.
        if (viewType != 0) {
            return when (viewType) {
                1 -> CohortViewHolder2(
                    binding = a0_2.w(inflater, parent),
                    listener = listener
                )

                2 -> {
                    val view = inflater.inflate(2131558825, parent, false)
                        ?: throw NullPointerException("rootView")
                    // The layout root is cast straight to TextView, so this layout must have a
                    // TextView root; the same view fills both TextView slots of the binding.
                    val textView = view as TextView
                    FooterViewHolder(TextPairBinding2(textView, textView, 0))
                }

                3 -> CohortViewHolder2(
                    binding = a0_2.w(inflater, parent),
                    listener = listener
                )

                else -> error("Unexpected viewType $viewType")
            }
        }
        // Header row: the layout is bound by hand here
        val view = inflater.inflate(2131558853, parent, false)
        val root = view as ConstraintLayout
        // missingId is moved forward before each lookup, so the exception names the first view not
        // found: when the first two lookups succeed and the third returns null, missingId still
        // holds the third ID.
        var missingId = 2131362786
        val subHeaderView = J2_2.a(2131362786, view) as TextView?
        if (subHeaderView != null) {
            missingId = 2131362787
            val headerView = J2_2.a(2131362787, view) as TextView?
            if (headerView != null) {
                missingId = 2131363794
                // The Barrier is only checked for presence and is not passed on to the binding.
                if ((J2_2.a(2131363794, view) as Barrier?) != null) {
                    missingId = 2131363795
                    val scheduleInfoView = J2_2.a(2131363795, view) as TextView?
                    if (scheduleInfoView != null) {
                        missingId = 2131363796
                        val infoButton = J2_2.a(2131363796, view) as IconButton?
                        if (infoButton != null) {
                            val binding = a0_2(root, root, subHeaderView, headerView, scheduleInfoView, infoButton, 17)
                            return CohortViewHolder(binding, detailsListener)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is CoachingCircleItem -> {
                (holder as CohortViewHolder2).bind(item)
            }

            is Workshop -> {
                (holder as CohortViewHolder2).bind(item)
            }

            is DayOfWeekSeparator -> {
                // The separator row holds a single TextView, so the message goes straight into it.
                val details = (holder as FooterViewHolder).binding.second
                details.text = item.message.getText(details.context)
            }

            is Header -> {
                val headerHolder = holder as CohortViewHolder
                val binding = headerHolder.binding
                (binding.f as TextView).text = item.header.getText(headerHolder.itemView.context)
                val bottomHeader = binding.e as TextView
                val subHeader = item.subHeader
                // Both branches set visibility because holders are reused; without the else
                // branch, a header with no subheader could show text left from an earlier item.
                if (subHeader != null) {
                    bottomHeader.text = subHeader.getText(headerHolder.itemView.context)
                    bottomHeader.isVisible = true
                } else {
                    bottomHeader.isGone = true
                }
                val scheduleInfoView = binding.g as TextView
                val infoButton = binding.h as IconButton
                val gccHeader = binding.d as ConstraintLayout
                // Showing the schedule line and info button drops the header's bottom padding to
                // 0; otherwise the padding is 16 and both views hide.
                if (item.showScheduleReplayInfo) {
                    ViewUtils2.updatePadding(gccHeader, bottom = 0)
                    scheduleInfoView.isVisible = true
                    infoButton.isVisible = true
                } else {
                    ViewUtils2.updatePadding(gccHeader, bottom = 16)
                    scheduleInfoView.isVisible = false
                    infoButton.isVisible = false
                }
                // The click action is set again on every bind, so a tap always reaches the holder
                // that now shows this header.
                ViewUtils2.setClickAction(infoButton, false) { headerHolder.onInfoClicked() }
            }
        }
    }
}
