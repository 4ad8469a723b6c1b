/*
 * Turns values observed by the registration confirmation fragment into view updates or navigation.
 * index fixes the expected type of p1: DisplayText for 0 to 2, NavigationEvent for 3, Boolean for
 * any other index. A value of the wrong type fails its cast with ClassCastException, and every
 * branch except 3 dereferences fragment.binding with !!, so values must only arrive while the view
 * binding exists.
 */
package group.registration

import T1.B_2

import android.os.Bundle

import app.ui.binding.CoachingRegistrationBinding

import co.zenrivel.zenrivel.NavigationEvent
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.RefreshCoachingCircleShortAssessmentTask
import co.zenrivel.zenrivel.coaching.plan.group.registered.GroupCoachingRegistrationConfirmationFragment
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.webview.WebFragment

import androidx.navigation.fragment.findNavController

/** Handles values observed by the confirmation fragment; [index] selects which value this instance handles. */
class RegistrationEventHandler(
    private val fragment: GroupCoachingRegistrationConfirmationFragment,
    private val index: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                // Resolving DisplayText needs a context, so requireContext throws if the fragment
                // is detached.
                val text = p1 as DisplayText
                val binding = fragment.binding!! as CoachingRegistrationBinding
                binding.title.setText(text.getText(fragment.requireContext()))
            }
            1 -> {
                val text = p1 as DisplayText
                val binding = fragment.binding!! as CoachingRegistrationBinding
                binding.subtitle.setText(text.getText(fragment.requireContext()))
            }
            2 -> {
                val text = p1 as DisplayText
                val binding = fragment.binding!! as CoachingRegistrationBinding
                binding.body.setText(text.getText(fragment.requireContext()))
            }
            3 -> {
                val event = p1 as NavigationEvent
                // An event equal to PermissionCallback pops the back stack; events matching
                // neither check are ignored.
                if (event == PermissionCallback) {
                    fragment.findNavController().popBackStack()
                } else if (event is NavigateToIntakeAssessment) {
                    val options = B_2(false, false, R.id.group_coaching_registration_confirmation_fragment, true, false, -1, -1, -1, -1)
                    val navController = fragment.findNavController()
                    val task = RefreshCoachingCircleShortAssessmentTask(event.seriesId)
                    val args = WebFragment.WebViewArgs(
                        event.intakeAssessmentUrl,
                        PageName.ASSESSMENT,
                        completionTask = task,
                    )
                    val bundle = Bundle()
                    // putSerializable needs WebViewArgs to be Serializable, and the web view
                    // destination must read it back under this same ARG_KEY key.
                    bundle.putSerializable("ARG_KEY", args)
                    navController.navigate(R.id.webView, bundle, options)
                }
            }
            else -> {
                // False leaves the texts as they are; true sets note and body to the registered
                // strings, replacing any body written earlier by index 2.
                if (p1 as Boolean) {
                    val binding: CoachingRegistrationBinding = fragment.binding!! as CoachingRegistrationBinding
                    binding.note.setText(fragment.getString(R.string.registered_note))
                    val binding2: CoachingRegistrationBinding = fragment.binding!! as CoachingRegistrationBinding
                    binding2.body.setText(fragment.getString(R.string.registered_body))
                }
            }
        }
        return Unit
    }
}
