/*
 * Holds a target object, an int and a type number in a one-argument function; invoke runs one of
 * four branches chosen by type. The branches build a playing Rive view and store it in the state
 * held by token, report a chosen duration and close a bottom sheet, add a bottom inset to the int,
 * or publish a date selection and mark the list row at that position as selected.
 */
package app.functions

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.d0_2
import androidx.core.graphics.Insets
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.Fit
import co.zenrivel.zenrivel.fragments.BlockAdapter
import co.zenrivel.zenrivel.fragments.BlockListItem
import co.zenrivel.zenrivel.sessions.schedule.CoachDisplayInfo
import co.zenrivel.zenrivel.sessions.schedule.SelectDateData
import co.zenrivel.zenrivel.sessions.schedule.SessionDurationSelectionBottomSheet

class UiCallback(
    private val token: Any,
    private val param: Int,
    private val type: Int,
) : (Any?) -> Any? {

    /**
     * Reorders the arguments so the int comes first; the stored fields are the same as in the
     * primary constructor.
     */
    constructor(param: Int, token: Any, type: Int) : this(token, param, type)

    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                // The view fills its parent, plays the Rive resource whose id is param, and is
                // both stored in token's value and returned.
                val view = RiveAnimationView(p1 as Context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setRiveResource(param)
                    alignment = Alignment.CENTER
                    fit = Fit.CONTAIN
                    play()
                }
                (token as d0_2<RiveAnimationView>).value = view
                view
            }

            1 -> {
                with(token as SessionDurationSelectionBottomSheet) {
                    // A null listener is skipped, and the sheet is still dismissed after the
                    // listener runs.
                    durationSelectionListener?.invoke(param)
                    dismiss()
                }
            }

            2 -> {
                // p1 is ignored. For example, param 16 with a bottom inset of 24 returns 40.
                param + (token as Insets).bottom
            }

            else -> {
                val item = p1 as BlockListItem
                val adapter = token as BlockAdapter
                val fragment = adapter.fragment
                val block = item.block
                // The !! throws NullPointerException when the fragment has no scheduleManager,
                // before any event or selection is set.
                val viewModel = fragment.scheduleManager!!
                // A reschedule request always hides durations; otherwise canScheduleRecurring
                // decides.
                val showDurations = if (viewModel.scheduleArgs.rescheduleRequestData != null) {
                    false
                } else {
                    viewModel.currentData.canScheduleRecurring
                }
                // With durations hidden, canSelect is false. With durations shown, a selected 45
                // defers to allowRecurringWeekly45MinSessions, and any other value, including
                // null, gives true.
                val canSelect = if (showDurations) {
                    val duration = viewModel.selectedDuration.value as Int?
                    // The 45-minute option depends on the current data; other durations are always allowed.
                    if (duration == 45) {
                        viewModel.currentData.allowRecurringWeekly45MinSessions
                    } else {
                        true
                    }
                } else {
                    false
                }
                val selectDateEvent = viewModel.selectDateEvent
                val currentData = viewModel.currentData
                val coach = viewModel.selectedCoach.value as CoachDisplayInfo?
                selectDateEvent.value = SelectDateData(
                    block,
                    currentData.defaultDuration,
                    showDurations,
                    currentData.recurringWeeklyIntervalsAllowed,
                    canSelect,
                    coach?.name
                )
                // The row at param is marked selected, and the whole list is refreshed so the
                // previously selected row is redrawn as well.
                adapter.selectedPosition = param
                adapter.notifyDataSetChanged()
            }
        }
    }
}
