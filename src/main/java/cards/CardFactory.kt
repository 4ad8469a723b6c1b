package cards

import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPath

/**
 * Builds the AI coaching path a deep link names: kind 28 the conversation (conversation_id, if
 * given), kind 29 an experience (story_id).
 */
class CardFactory(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val uri = input as DeepLinkUri
        return when (kind) {
            28 -> NavigationPath.AICoachingPath(uri.queryParams["conversation_id"])
            else -> uri.queryParams["story_id"]?.let { NavigationPath.AICoachingExperience(it) }
        }
    }
}
