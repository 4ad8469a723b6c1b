package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.User

/**
 * Sends the user's choice [accepted]; [kind] 0 updates the AI personalization consent,
 * anything else the call recording permission.
 */
class ConsentUpdater(
    val featureManager: UserRepository,
    val accepted: Boolean,
    val kind: Int
) : (User) -> Any {
    /**
     * Both kinds send to the user's self link; a user without it throws before any request is
     * made.
     */
    override fun invoke(user: User): Any =
        when (kind) {
            0 -> {
                val userApi = featureManager.userApi
                val href = user.links.self!!.href!!
                userApi.updateConsentToAiPersonalization(href, accepted)
            }
            else -> {
                val userApi = featureManager.userApi
                val href = user.links.self!!.href!!
                userApi.updateAllowCallRecording(href, accepted)
            }
        }
}
