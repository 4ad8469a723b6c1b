/*
 * Handles values for RalriVelFragment. Action 0 sets the toolbar title from a DisplayText, and
 * every other action takes a LaunchScheduleSession and moves to the schedule-appointment
 * destination. That path pops the current back-stack entry, builds schedule arguments from the
 * event, prepares navigation options and then navigates.
 */
package app.ralrivel

import android.os.Bundle
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.bio.RalriVelFragment
import co.zenrivel.zenrivel.sessions.schedule.buildScheduleArgs
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import androidx.navigation.fragment.findNavController
import app.ui.binding.SimpleFrameBinding

class RalriVelActions(
    val fragment: RalriVelFragment,
    // 0 sets the toolbar title, anything else opens scheduling
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val text = value as DisplayText
                val toolbar = (fragment.binding!! as SimpleFrameBinding).buToolbar.d as BuToolbar
                toolbar.setTitleString(text.getText(fragment.requireContext()))
            }
            else -> {
                // A null event is skipped by the is check, so nothing is popped and no navigation
                // happens.
                val event = value as LaunchScheduleSession?
                if (event is LaunchScheduleSession) {
                    val coachUrl = event.coachUrl
                    // The pop runs before navigate, so the schedule destination replaces the
                    // current entry instead of stacking above it.
                    fragment.findNavController().popBackStack()
                    val navController = fragment.findNavController()
                    val args: Bundle = buildScheduleArgs(
                        coachUrl,
                        event.coachRecommendationId,
                        event.appointmentDefaultsUrl,
                        false,
                        fragment.requireContext(),
                        event.coachRole
                    )

                    val optionsBuilder = T1.C_2()
                    // applyNavAnimations runs on the builder before its fields are copied, so
                    // whatever it sets there is carried into the options passed to navigate.
                    androidx.compose.material3.UiHelpers.applyNavAnimations(optionsBuilder)
                    val options: T1.A_2 = optionsBuilder.a
                    options.a = optionsBuilder.b
                    options.b = optionsBuilder.c
                    options.c = optionsBuilder.d
                    options.d = false
                    options.e = optionsBuilder.e

                    navController.navigate(R.id.scheduleAppointmentFragment, args, options.a())
                }
            }
        }
    }

}
