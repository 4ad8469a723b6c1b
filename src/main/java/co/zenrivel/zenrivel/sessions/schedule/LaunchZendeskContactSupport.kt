/*
 * A schedule message carrying an AppSettings value in its clusterConfig field.
 */
package co.zenrivel.zenrivel.sessions.schedule

import config.AppSettings

data class LaunchZendeskContactSupport(
    val clusterConfig: AppSettings
) : ScheduleMessage
