package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.models.GroupCoachingCohort
import io.reactivex.rxjava3.core.x_2
import reactive.MapFunction

/**
 * Launches the mobile session of a [GroupCoachingCohort] from the intervention type of its first
 * session and its launch link; falls back to the handler when either is missing or no launch results.
 */
class CohortLaunchResolver(private val appointmentHandler: AppointmentHandler) : MapFunction<Any, Any> {
    override fun apply(cohort: Any): Any {
        // Throws ClassCastException if the input is not a GroupCoachingCohort.
        val cohort = cohort as GroupCoachingCohort
        // First session of the cohort, which carries the intervention type
        val nextSession = cohort.groupCoachingSessions.getOrNull(0)

        val mobileSessionLink = cohort.links.launchMobileSession?.href

        // Both the type and the link must be non-null. An empty session list gives a null type, so
        // it shows the disabled-link toast, as does a null launch result.
        return (nextSession?.interventionType to mobileSessionLink)
            .takeIf { it.first != null && it.second != null }
            ?.let { (type, link) ->
                appointmentHandler.launchLiveStreamingVideoCall(type!!, link!!)
            }
            ?: x_2.b { appointmentHandler.showVideoLinkDisabledToast(cohort) }
    }
}
