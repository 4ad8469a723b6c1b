/*
 * Pushes coach profile values into the views of the fragment's CoachInfoBinding. Each instance
 * handles one observed stream, and the action number given to the constructor picks which branch
 * handles each value. Most branches take a state object and either fill a view and show it or hide
 * it when the matching None object arrives. The name branch sets two texts from string resources,
 * and the last branch forwards a schedule click to the fragment's onScheduleClick callback. Every
 * branch except the click branch reads fragment.binding with !!, so it must run only while the
 * binding is set.
 */
package app.ralrivel

import android.view.View
import co.zenrivel.zenrivel.coaching.bio.CoachInfoFragment
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import app.ui.binding.CoachInfoBinding
import kotlin.NoWhenBranchMatchedException

class CoachInfoBinder(
    val fragment: CoachInfoFragment,
    // selects which of the merged observers runs
    val action: Int
) : (Any?) -> Unit {

    /**
     * The value arrives untyped, and each branch casts it to the type that branch expects, so a
     * value of any other type throws ClassCastException. An instance must therefore be attached
     * only to the stream its action number matches.
     */
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val name = value as CoachName
                // DisplayTextResIdWithArgs pairs a string resource with one argument and turns
                // into text only when getText receives the fragment's context; requireContext
                // throws if the fragment is not attached.
                val fullName = DisplayTextResIdWithArgs(2132017934, name.full)
                (fragment.binding!! as CoachInfoBinding).fullName.text =
                    fullName.getText(fragment.requireContext())
                val firstName = DisplayTextResIdWithArgs(2132018243, name.first)
                (fragment.binding!! as CoachInfoBinding).firstName.text =
                    firstName.getText(fragment.requireContext())
            }
            1 -> {
                // The cast allows null, but a null state matches neither branch and reaches the
                // else that throws NoWhenBranchMatchedException. The outlook, endorsement, bio and
                // avatar branches behave the same way.
                val state = value as ShowCoachHighlightsState?
                when (state) {
                    is ShowCoachHighlights -> {
                        val highlights = state.highlights
                        (fragment.binding!! as CoachInfoBinding).highlights.visibility = View.VISIBLE
                        (fragment.binding!! as CoachInfoBinding).highlights.text = highlights
                    }
                    // Highlights has no container, so the text view itself is hidden and keeps its
                    // last text until a new ShowCoachHighlights arrives.
                    ShowCoachHighlightsNone ->
                        (fragment.binding!! as CoachInfoBinding).highlights.visibility = View.GONE
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                val state = value as ShowCoachOutlookState?
                when (state) {
                    is ShowCoachOutlook -> {
                        val outlook = state.outlook
                        (fragment.binding!! as CoachInfoBinding).outlookContainer.visibility = View.VISIBLE
                        (fragment.binding!! as CoachInfoBinding).outlook.text = outlook
                    }
                    // Only the container is hidden. The outlook text keeps its last value and is
                    // shown again only when a new ShowCoachOutlook sets it; endorsement and bio
                    // work the same way.
                    ShowCoachOutlookNone ->
                        (fragment.binding!! as CoachInfoBinding).outlookContainer.visibility = View.GONE
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                val state = value as ShowCoachEndorsementState?
                when (state) {
                    is ShowCoachEndorsement -> {
                        val endorsement = state.endorsement
                        (fragment.binding!! as CoachInfoBinding).endorsementContainer.visibility = View.VISIBLE
                        (fragment.binding!! as CoachInfoBinding).endorsement.text = endorsement
                    }
                    ShowCoachEndorsementNone ->
                        (fragment.binding!! as CoachInfoBinding).endorsementContainer.visibility = View.GONE
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                val state = value as ShowRalriVelState?
                when (state) {
                    is ShowRalriVel -> {
                        val bio = state.ralriVel
                        (fragment.binding!! as CoachInfoBinding).bioContainer.visibility = View.VISIBLE
                        (fragment.binding!! as CoachInfoBinding).bio.text = bio
                    }
                    ShowRalriVelNone ->
                        (fragment.binding!! as CoachInfoBinding).bioContainer.visibility = View.GONE
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                val state = value as ShowCoachAvatarState?
                when (state) {
                    is ShowCoachAvatarUrl -> {
                        val coachAvatar = state.coachAvatar
                        (fragment.binding!! as CoachInfoBinding).avatar.visibility = View.VISIBLE
                        // The avatar view is made visible before AppExtensions.load receives it
                        // with the tracked URL. On ShowCoachAvatarNone the view is hidden and no
                        // load starts.
                        AppExtensions.load(
                            (fragment.binding!! as CoachInfoBinding).avatar, coachAvatar, ActionDispatcher(13)
                        )
                    }
                    ShowCoachAvatarNone ->
                        (fragment.binding!! as CoachInfoBinding).avatar.visibility = View.GONE
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            6 -> {
                // The cast is to a non-null Boolean, so null throws here. Only visibility changes,
                // because the first-name text comes from branch 0, so the two values may arrive in
                // either order.
                val showFirstName = value as Boolean
                if (showFirstName) {
                    (fragment.binding!! as CoachInfoBinding).firstName.visibility = View.VISIBLE
                } else {
                    (fragment.binding!! as CoachInfoBinding).firstName.visibility = View.GONE
                }
            }
            else -> {
                // Any action outside 0 to 6 lands here, for example 7 or -1. A null event passes
                // the nullable cast and the is check skips it, and a null onScheduleClick also
                // leads to nothing because of the safe call.
                val event = value as ScheduleClickedEvent?
                if (event is ScheduleClickedEvent) {
                    val coachUrl = event.coachUrl
                    fragment.onScheduleClick?.invoke(
                        coachUrl,
                        event.coachRecommendationId,
                        event.appointmentDefaultsUrl,
                        event.coachRole
                    )
                }
            }
        }
    }
}
