/*
 * Plan event that carries a plan id and its completion summary.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.models.CompletionSummary

data class LaunchPlanCompletionCelebration(
    val planId: Long,
    val completionSummary: CompletionSummary
) : PlanEvent
