package androidx.compose.foundation.gestures

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.coaching.plan.group.cohort.LaunchRegistrationConfirmation
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider

/** Kind 2 of [a0_2]: builds registration details with the date texts of [dateTimeDisplayProvider]. */
fun a0_2(dateTimeDisplayProvider: DateDisplayTextProvider): a0_2 = a0_2(dateTimeDisplayProvider, null, 2)

/**
 * Kind 2 of [a0_2]: the details shown before registering for cohort of series, with the date texts
 * of [a0_2.c]; null without a cohort.
 */
fun a0_2.b(series: GroupCoachingSeries, cohort: GroupCoachingCohort?): LaunchRegistrationConfirmation? {
    if (cohort == null) return null
    val provider = c as DateDisplayTextProvider
    val timing = DisplayTextResIdWithArgs(
        R.string.cohort_launch_coaching_circle_description,
        DisplayTextResIdWithArgs(R.string.cohort_launch_duration, cohort.sessionDurationMinutes),
        DisplayTextPluralResIdWithArgs(R.plurals.cohort_launch_sessions, cohort.numSessions, cohort.numSessions),
        provider.formatScheduleCoachRange(cohort.firstSessionStartTime, cohort.lastSessionEndTime),
    )
    return LaunchRegistrationConfirmation(
        series.interventionType,
        cohort.id,
        DisplayTextString(series.curriculum.title),
        timing,
        cohort.groupCoachingRegistration?.links?.intakeAssessment?.href,
        series.id,
    )
}
