/*
 * Implements every observer and click callback of EngagedCoachingDetailsFragment as one function
 * object. Each type casts p1 to the value it expects and then toggles expansion, sets up the
 * toolbar, fills coach details, builds the action cards, sets the message, duration or schedule
 * text, or navigates. Most branches write the same data into both emptyStateBinding and
 * headerBinding, so the two layouts stay in sync. Type 8 and any unlisted type both navigate to
 * the sessions destination.
 */
package co.zenrivel.zenrivel.coaching.details

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.work.impl.model.l_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.ScheduleItem
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.date.DateHelper
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.utils.loadImage
import co.zenrivel.zenrivel.views.widgets.IconButton
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import views.setClickAction

/**
 * Observer and click callbacks of [EngagedCoachingDetailsFragment]; [type] selects the one that runs.
 */
class EngagedCoachingDetailsUiActions(
    private val fragment: EngagedCoachingDetailsFragment,
    private val type: Int,
) : (Any?) -> Unit {
    /**
     * A p1 of the wrong type for its branch fails with ClassCastException. The model casts also
     * assume the fragment's model is an EngagedCoachingDetailsViewModel.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            // Types 0 and 1 ignore p1 and do the same thing.
            0 -> {
                (fragment.model as EngagedCoachingDetailsViewModel).toggleExpanded()
            }

            1 -> {
                (fragment.model as EngagedCoachingDetailsViewModel).toggleExpanded()
            }

            2 -> {
                // The title is resolved against the fragment's context, and the back arrow goes
                // through the activity's back-press dispatcher.
                val screenTitle = p1 as DisplayText
                (fragment.binding.toolbarLayout.toolbar as BuToolbar).run {
                    configureDefaults(
                        activity = fragment.getBaseActivity(),
                        showHomeAsUp = true,
                        title = screenTitle.getText(fragment.requireContext())
                    ) { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
                }
            }

            3 -> {
                val coach = p1 as CoachData
                listOf(fragment.emptyStateBinding, fragment.headerBinding).forEach { binding ->
                    binding.avatarView.loadImage(coach.avatarUrl)
                    binding.nameView.text = coach.name
                }
            }

            4 -> {
                // This cast is unchecked, so the element type is not verified at runtime.
                val actions = p1 as List<DetailsAction>
                fragment.actions = actions
                listOf(fragment.headerBinding, fragment.emptyStateBinding).forEach { binding ->
                    binding.contentContainer.visibility = if (actions.isEmpty()) View.GONE else View.VISIBLE
                    // Clearing first makes a repeated emission replace the card instead of
                    // stacking a second one.
                    binding.contentContainer.removeAllViews()

                    // The card is inflated without being attached, and it is added to
                    // contentContainer only after every lookup succeeds.
                    val view = fragment.layoutInflater.inflate(R.layout.fragment_coaching, binding.inflateParent, false)
                    // Each lookup notes its id so a missing view can be reported.
                    var missingId = 2131361890
                    // Each nested check goes one level deeper only when the previous view was
                    // found.
                    val card1 = J2_2.a(2131361890, view) as IconButton?
                    if (card1 != null) {
                        missingId = 2131362708
                        val card2 = J2_2.a(2131362708, view) as RoundedButton?
                        if (card2 != null) {
                            missingId = 2131363848
                            val card3 = J2_2.a(2131363848, view) as RoundedButton?
                            if (card3 != null) {
                                val layout = view as ConstraintLayout
                                val cardBinding = l_2(0, layout, card1, card2, card3)

                                // The first action fills card2 and the second fills card3, and a
                                // missing entry hides that card. For example, a one-item list
                                // shows card2 and hides card3.
                                card2.run {
                                    actions.getOrNull(0)?.let { action ->
                                        visibility = View.VISIBLE
                                        setText(action.titleRes)

                                        setOnClickListener {
                                            fragment.onDetailsAction(action)
                                        }
                                    } ?: run { visibility = View.GONE }
                                }

                                card3.run {
                                    actions.getOrNull(1)?.let { action ->
                                        visibility = View.VISIBLE
                                        setText(action.titleRes)

                                        setOnClickListener {
                                            fragment.onDetailsAction(action)
                                        }
                                    } ?: run { visibility = View.GONE }
                                }

                                card1.run {
                                    // Card1 shows only past two actions. With three actions, card2
                                    // and card3 show the first two, and card1 opens the full plan.
                                    visibility = if (actions.size > 2) View.VISIBLE else View.GONE
                                    setClickAction(false) {
                                        fragment.viewFullPlan(cardBinding)
                                    }
                                }

                                // This is written once per binding, with the same two-item slice
                                // each time.
                                fragment.previewItems = actions.take(2)

                                binding.contentContainer.addView(layout)
                                // Skips the throw below and moves on to the next binding.
                                return@forEach
                            }
                        }
                    }
                    // Reached only when a lookup returned null. missingId then names the view that
                    // failed.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
            }

            5 -> {
                // Both layouts get the same message text.
                val isInactive = p1 as Boolean
                val detailsText = run {
                    if (isInactive) {
                        fragment.getString(R.string.assignment_inactive_display)
                    } else {
                        fragment.getString(R.string.assignment_live_session_display)
                    }
                }
                fragment.headerBinding.messageView.text = detailsText
                fragment.emptyStateBinding.messageView.text = detailsText
            }

            6 -> {
                // A null item hides the duration container in both layouts.
                val todayItem = p1 as TodayItem?
                listOf(fragment.emptyStateBinding, fragment.headerBinding).forEach { binding ->
                    if (todayItem != null) {
                        binding.durationContainer.visibility = View.VISIBLE
                        binding.durationText.text = todayItem.durationText
                    } else {
                        binding.durationContainer.visibility = View.GONE
                    }
                }
            }

            7 -> {
                val scheduleItem = p1 as ScheduleItem?
                listOf(fragment.emptyStateBinding, fragment.headerBinding).forEach { binding ->
                    scheduleItem?.let {
                        val scheduleString = fragment.getString(R.string.common_scheduled)
                        // The formatted time is set in bold after the "scheduled" prefix and its
                        // trailing space.
                        val timeString = DateHelper.getHelper().formatSessionDetailDate(it.startsAt).getText(fragment.requireContext())
                        binding.scheduleView.text = buildSpannedString {
                            append("$scheduleString ")
                            bold { append(timeString) }
                        }
                    } ?: run {
                        // With no upcoming session it reads that none is scheduled.
                        binding.scheduleView.text = fragment.getString(R.string.common_cancelled)
                    }
                }
            }

            // Same outcome as the else branch, and p1 is ignored.
            8 -> {
                (fragment.model as EngagedCoachingDetailsViewModel).navigateTo(DetailsDestination.SESSIONS)
            }

            else -> {
                (fragment.model as EngagedCoachingDetailsViewModel).navigateTo(DetailsDestination.SESSIONS)
            }
        }
    }
}
