package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString

/**
 * All sessions share the fixed id "SESSION"; appointmentId is not passed to PlanListItem.
 */
data class SessionItem(
    val appointmentId: Int,
    val type: `PlanViewItem$SessionItem$SessionType`,
    val title: DisplayTextResIdWithArgs,
    val dateText: DisplayTextString,
    val metaData: DisplayTextResIdWithArgs,
) : PlanListItem("SESSION", 4)
