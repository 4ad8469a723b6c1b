/*
 * Holds the session options, the group series and the user together as one immutable value with
 * data-class equality.
 */
package co.zenrivel.zenrivel.coaching.plan

import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.User

internal data class CombinedData(
    val sessionOptions: List<SessionOption>,
    val groupSeries: List<GroupCoachingSeries>,
    val user: User
)
