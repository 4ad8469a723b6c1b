/*
 * Creates and reads coach recommendation sets, and lists the signed-in user's coach
 * recommendations, through a CoachRecommendationsApi from the shared network client. A set fetched
 * by id may not be complete yet, so getCoachRecommendationSet polls it until its status is
 * COMPLETE and throws once thirty seconds have passed. getCoachRecommendations first waits for the
 * current user from the user repository, then follows that user's coach recommendations link.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.CoachRecommendation
import co.zenrivel.zenrivel.models.CoachRecommendationSet
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.CoachRecommendationsApi
import co.zenrivel.zenrivel.utils.ServiceLocator
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class CoachRecommendationRepository : CloseableBase() {
    private val coachRecommendationsApi =
        NetworkClientHolder.getClient().retrofit.create(CoachRecommendationsApi::class.java) as CoachRecommendationsApi
    private val userRepository = ServiceLocator.getService().userRepository

    suspend fun createCoachRecommendationSet(role: Role): CoachRecommendationSet {
        // The set type string and the false flag are fixed; only the role's value varies between
        // calls.
        val response = coachRecommendationsApi.createCoachRecommendationSet(
            "CoachRecommendationSets::CoachRecommenderServiceSet",
            role.value,
            false
        )
        return response.coachRecommendationSet
    }

    suspend fun getCoachRecommendationSet(setId: Int): CoachRecommendationSet {
        // The deadline is set before the first fetch, so the first request's time counts towards
        // the 30 seconds.
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30)

        var response = coachRecommendationsApi.getCoachRecommendationSet(setId)
        // Poll once a second until the set is complete or the deadline passes
        while (response.coachRecommendationSet.status != CoachRecommendationSet.Status.COMPLETE) {
            // The deadline is checked only between fetches, so a fetch that answers COMPLETE just
            // after it still returns the set. The total wait can run past 30 s by up to one second
            // plus one request.
            if (System.currentTimeMillis() >= deadline) {
                throw RuntimeException("Coach recommendation set timed out")
            }
            delay(TimeUnit.SECONDS.toMillis(1))

            response = coachRecommendationsApi.getCoachRecommendationSet(setId)
        }

        return response.coachRecommendationSet
    }

    private fun getCoachRecommendationsPath(user: User): String {
        // A user without this link fails here, before any request is sent.
        return user.links.coachRecommendations?.href
            ?: throw RuntimeException("No coach recommendations url on user")
    }

    suspend fun getCoachRecommendations(): List<CoachRecommendation> {
        val user = userRepository.awaitUser()
        val coachRecommendationsPath = getCoachRecommendationsPath(user)

        return coachRecommendationsApi.getCoachRecommendations(coachRecommendationsPath).coachRecommendations
            ?: throw RuntimeException("No coach recommendations url on user")
    }
}
