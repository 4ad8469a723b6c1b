/*
 * Loads the current user's session options: awaits the user from config, builds the url from the
 * user's session options link with include_care, and for direct payers include_upsell as well,
 * then drops options whose coaching type is UNKNOWN.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.SessionOption
import com.datadog.android.rum.tracking.c_2

class SessionOptionsLambda(
    private val repository: SessionOptionRepository
) {

    suspend operator fun invoke(): List<SessionOption> {
        val currentUser = repository.config.awaitUser()
        val href = currentUser.links.sessionOptions.href
        val url = c_2.j(href, "include_care", "true")
        val sessionOptions = repository.api.getSessionOptions(
            if (currentUser.directPayer) {
                c_2.j(url, "include_upsell", "true")
            } else {
                url
            }
        ).sessionOptions
        val result = mutableListOf<SessionOption>()
        for (option in sessionOptions) {
            // The !== check compares identity, so only the exact UNKNOWN instance is dropped; kept
            // options stay in API order, and an empty response gives an empty list.
            if (option.coachingType !== SessionOption.CoachingTypes.UNKNOWN) {
                result.add(option)
            }
        }
        return result
    }
}
