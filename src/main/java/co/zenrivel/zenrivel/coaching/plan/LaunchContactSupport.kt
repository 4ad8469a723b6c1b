/*
 * A CoachingPlanItem holding an AppSettings value, with data-class equality over it.
 */
package co.zenrivel.zenrivel.coaching.plan

import config.AppSettings

data class LaunchContactSupport(val clusterConfig: AppSettings) : CoachingPlanItem()
