package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString

/**
 * All sessions share the fixed id "SESSION"; appointmentId is not passed to PlanEntry.
 */
data class SessionItem(
    val appointmentId: Int,
    val type: SessionType,
    val title: DisplayTextResIdWithArgs,
    val dateText: DisplayTextString,
    val metaData: DisplayTextResIdWithArgs,
) : PlanEntry("SESSION", 4) {
    /** An FTUX session opens through the FTUX links; any other opens its details. */
    enum class SessionType { FTUX, POST_PLAN }
}
