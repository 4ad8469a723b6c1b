/*
 * Handles taps on the coaching circle detail screens, with kind choosing the branch: 0 asks the
 * overview's view model to show a cancellation confirmation, 1 opens the registered cohort's group
 * chat, and any other value starts series selection from the details fragment. Each branch casts
 * fragment to the screen type it expects, so pairing a kind with the wrong fragment throws
 * ClassCastException on the first tap. Results reach the screen only through the view model's
 * refreshEvents and isLoading, and through the callbacks given to the chat lookup.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import android.net.Uri
import android.view.View
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.message.CoachingLookupFunction
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.utils.RxExtensions
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import app.dispatch4.ValueDispatcher
import app.dispatch2.MultiTypeHandler
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.observable.F_2
import io.reactivex.rxjava3.internal.operators.observable.j_2

// kind selects which button of the coaching circle screens this listener handles
class CoachingCircleClickListener(
    val fragment: BaseFragment,
    val kind: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val model =
                    (this.fragment as CoachingCircleDetailsOverviewFragment).model
                // When registration is open the cancel-registration message is chosen; otherwise
                // the contact-support message is shown. Both are filled with the curriculum title.
                model.refreshEvents.value =
                    if (model.seriesData.series.openForRegistration)
                        ShowCancelRegistrationConfirmationMessage(
                            DisplayTextResIdWithArgs(
                                R.string.group_series_registration_to_cancel_line,
                                model.seriesData.series.curriculum.title
                            )
                        )
                    else ShowContactSupportCancelConfirmationMessage(
                        DisplayTextResIdWithArgs(
                            R.string.group_series_registration_to_extended_line,
                            model.seriesData.series.curriculum.title
                        )
                    )
            }
            1 -> {
                val model =
                    (this.fragment as CoachingCircleDetailsOverviewFragment).model
                // The tap is tracked before the link is parsed, so it is recorded even when the
                // conversation link turns out to be invalid.
                model.analytics.trackEvent(
                    ButtonPressed(
                        ButtonName.OPEN_GROUP_CHAT,
                        PageName.GROUP_COACHING_SERIES_DETAILS
                    )
                )
                // A missing cohort or link throws NullPointerException from !!, an empty path
                // throws NoSuchElementException, and a non-numeric last segment throws
                // NumberFormatException, and all of these land in the catch below. Example: an
                // href ending in /conversations/417 gives the id 417, while one ending in
                // /conversations/abc is reported as an error.
                try {
                    // The conversation id is the last path segment of the conversation link
                    val conversationId =
                        Uri.parse(model.seriesData.registeredCohort!!.links.conversation!!.href).pathSegments.last()
                            .toInt()
                    // This is set only after the id parses, so a bad link never sets the loading
                    // state from this method.
                    model.isLoading.value = true
                    val repository = model.coachingRepository
                    // The conversations manager serves the cached list and loads it from the API on
                    // subscription; the matching conversation is taken out of both Results.
                    val lookup = CoachingLookupFunction(conversationId, 25)
                    val conversation = RxExtensions.mapItems(repository.conversationsObsManager.data) {
                        (lookup((it as Result<*>).getOrThrow()) as Result<*>).getOrThrow()!!
                    }
                    val single = F_2(j_2(conversation, 3))
                        .h(model.ioScheduler)
                        .d(model.mainScheduler)
                    // Success values go to ValueDispatcher(model, 22) and errors go to
                    // MultiTypeHandler(model, 18).
                    val observer = ConsumerSingleObserver<Any>(
                        ValueDispatcher(model, 22)::accept,
                        MultiTypeHandler(model, 18)
                    )
                    single.f(observer)
                    // Adding the observer to the model's disposables ties the pending lookup to
                    // the model, so the lookup can be disposed along with the model's other
                    // subscriptions.
                    model.disposables.add(observer)
                } catch (e: Exception) {
                    // Failures while reading the link are reported under the
                    // InvalidGroupCoachingConversationUrl key, so the tap does not crash.
                    model.errorHandler.handleError(
                        model,
                        "InvalidGroupCoachingConversationUrl",
                        e
                    )
                }
            }
            else -> {
                // This branch is reached for every kind other than 0 and 1, and it uses the series
                // currently held by the view model.
                val model =
                    (this.fragment as CoachingCircleDetailsFragment).model as CoachingCircleDetailsViewModel
                model.refreshEvents.value =
                    LaunchSeriesSelection(model.seriesData.series)
            }
        }
    }
}
