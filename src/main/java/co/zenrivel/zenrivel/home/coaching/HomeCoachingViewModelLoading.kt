/*
 * Fetches coaching enrollments and publishes whether any exist, the list itself, and then that
 * loading has finished.
 */
package co.zenrivel.zenrivel.home.coaching

import co.zenrivel.zenrivel.repositories.CoachingRepository

suspend fun HomeCoachingViewModel.loadCoachingEnrollments(coachingRepository: CoachingRepository) {
    val coachingEnrollments = coachingRepository.coachingEnrollments()
    coachingState.value = coachingEnrollments.isNotEmpty()
    coachingError.value = coachingEnrollments
    loading.value = false
}
