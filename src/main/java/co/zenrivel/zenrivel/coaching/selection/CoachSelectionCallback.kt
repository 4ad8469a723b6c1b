/*
 * Routes a coach choice to one of two handlers: the pager adapter, or the fragment's view model,
 * where it becomes a LaunchCoachScheduler event. Each branch casts the target, so the target's
 * type must match the action or a ClassCastException is thrown.
 */
package co.zenrivel.zenrivel.coaching.selection

import co.zenrivel.zenrivel.models.Role

data class CoachSelectionCallback(private val target: Any, private val action: Action) : (String, Int?, String, Role) -> Unit {
	override fun invoke(coachUrl: String, coachRecommendationId: Int?, appointmentDefaultUrl: String, coachRole: Role) {
		when (action) {
			Action.FORWARD_TO_ADAPTER -> {
				(target as CoachSelectionPagerAdapter).onCoachSelected(coachUrl, coachRecommendationId, appointmentDefaultUrl, coachRole)
			}
			Action.LAUNCH_SCHEDULER -> {
				(target as CoachSelectionFragment).model.navigationEvent.value =
					LaunchCoachScheduler(coachUrl, coachRecommendationId, appointmentDefaultUrl, coachRole)
			}
		}
	}

	enum class Action {
		FORWARD_TO_ADAPTER, LAUNCH_SCHEDULER
	}
}
