/*
 * CoachingCircleAction variant that carries AppSettings in a property named clusterConfig.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import config.AppSettings

data class LaunchZendeskContactSupport(val clusterConfig: AppSettings) : CoachingCircleAction()
