/*
 * Builds the Bundles that carry a ScheduleArgs under "ARGS_KEY". buildUserScheduleArgs derives
 * both URLs from the current cluster config. buildScheduleArgs takes its URLs and options from the
 * caller. Both read the title from the same string resource, so a Context is required.
 */
package co.zenrivel.zenrivel.sessions.schedule

import android.content.Context
import android.os.Bundle
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.network.services.ServiceHolder

/**
 * Both URLs come from webAppUrl plus the user id. For example, user 42 gives
 * "<webAppUrl>/users/42" and "<webAppUrl>/appointments/new?participant_id=42". Fields not passed
 * here take whatever defaults ScheduleArgs declares.
 */
fun buildUserScheduleArgs(
    userId: Int,
    coachRole: Role,
    context: Context,
): Bundle {
    val bundle: Bundle = Bundle().apply {
        // Throws NullPointerException if no cluster config is set yet.
        val appSettings = ServiceHolder.instance.currentClusterConfig!!
        val title: String = context.getString(R.string.scheduling_default_title)
        val coachUrl = "${appSettings.webAppUrl}/users/$userId"
        val appointmentsUrl = "${appSettings.webAppUrl}/appointments/new?participant_id=$userId"

        putSerializable(
            "ARGS_KEY",
            ScheduleArgs(
                title = title,
                coachUrl = coachUrl,
                coachRole = coachRole,
                appointmentDefaultsUrl = appointmentsUrl
            )
        )
    }

    return bundle
}

/**
 * Unlike buildUserScheduleArgs, this needs no cluster config and so cannot fail on a missing one.
 * It sets sessionInSkedGoals to false explicitly.
 */
fun buildScheduleArgs(
    coachUrl: String,
    defaultDuration: Int?,
    appointmentDefaultsUrl: String,
    canScheduleRecurring: Boolean,
    context: Context,
    coachRole: Role,
): Bundle {
    val bundle: Bundle = Bundle().apply {
        val title: String = context.getString(R.string.scheduling_default_title)

        putSerializable(
            "ARGS_KEY",
            ScheduleArgs(
                title = title,
                coachUrl = coachUrl,
                coachRole = coachRole,
                defaultDuration = defaultDuration,
                appointmentDefaultsUrl = appointmentDefaultsUrl,
                canScheduleRecurring = canScheduleRecurring,
                sessionInSkedGoals = false
            )
        )
    }

    return bundle
}
