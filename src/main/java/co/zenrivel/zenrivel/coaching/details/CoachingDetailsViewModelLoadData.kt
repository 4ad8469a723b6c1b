/*
 * Posts a with-coach or no-coach event for args, depending on the session option's
 * coachAssignment, then clears loading.
 */
package co.zenrivel.zenrivel.coaching.details

internal suspend fun CoachingDetailsViewModel.loadData() {
	val sessionOption = repository.findSessionOptionForArgs(args)
	uiEvents.value = if(sessionOption.coachAssignment == null) {
		NoCoachingAssignment(
			args
		)
	} else {
		WithCoachingAssignment(
			args
		)
	}
	loading.value = false
}
