/*
 * Turns one click into an event on the view model of the hosting fragment, chosen by clickAction.
 * Action 0 expects a ScheduleFragment and posts a block-change navigation event. Any other value
 * expects a ScheduleIntervalFragment and posts an exit state. If the fragment type does not match
 * the action, the casts throw ClassCastException.
 */
package co.zenrivel.zenrivel.sessions.schedule

import android.view.View
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment

internal class ScheduleClickListener(
    private val fragment: LoadingFragment<*, *>,
    private val clickAction: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickAction) {
            0 -> {
                val scheduleViewModel = (fragment as ScheduleFragment).model as ScheduleViewModel
                // The event takes the current default duration and available intervals as they are
                // at the moment of the click.
                scheduleViewModel.navigationEvent.value =
                    LaunchBlockChange(currentTimeInterval = scheduleViewModel.currentData.defaultDuration,
                        availableIntervals = scheduleViewModel.currentData.availableIntervals
                    )
            }
            else -> {
                with((fragment as ScheduleIntervalFragment).model as ScheduleIntervalViewModel) {
                    exitEvent.value =
                        this@with.args.run {
                            // Inside run, block resolves to args.block. The interval is
                            // defaultInterval, which selectInterval keeps in step with the user's
                            // choice.
                            ExitWithConfirmation(
                                block = block,
                                interval = this@with.defaultInterval
                            )
                        }
                }
            }
        }
    }
}
