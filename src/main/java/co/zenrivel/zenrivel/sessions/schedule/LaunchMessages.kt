/*
 * A schedule message whose only payload is a Coach value.
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.Coach

data class LaunchMessages(
    val coach: Coach
) : ScheduleMessage
