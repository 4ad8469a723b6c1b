/*
 * Builds a navigation destination from a value already taken out of a deep link plus the link
 * itself, with kind choosing among conversation, assessment and session-action screens. Every
 * branch returns a destination, never null. The caller must pass a param whose runtime type fits
 * the branch (Long for 1, String for 2 and 3, Int otherwise), or the cast throws
 * ClassCastException.
 */
package app.navigation.deeplink

import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.session.SessionAction

/**
 * DeepLink → NavigationPath mappings that take a value parsed from the link.
 *
 * Each instance has the signature `(capturedParam, deepLinkUri) -> NavigationPath`.
 * The [kind] selects the branch.
 */
internal class DeepLinkPathMapper(
    private val linkParser: NavigationPathResolver,
    private val kind: Int,
) : (Any?, DeepLinkUri) -> NavigationPath {

    /**
     * The unchecked casts assume withoutKeys returns a map of String keys and values; because
     * generics are erased, nothing checks this when the cast runs.
     */
    @Suppress("CyclomaticComplexMethod", "UNCHECKED_CAST")
    override fun invoke(param: Any?, data: DeepLinkUri): NavigationPath {
        // Kind 4 confirms, 0 reschedules, and any kind outside 0 to 4 cancels a session.
        return when (kind) {
            // ── Conversation ────────────────────────────────────────────────
            1 -> {
                val conversationId = param as Long
                if (linkParser.featureProvider.isAsyncMessagingEnabled() ||
                    linkParser.featureProvider.isAsyncConversationEnabled()
                ) {
                    NavigationPath.ViewIxveTorConversation(conversationId)
                } else {
                    // Without either async flag the older messages path takes an Int; toInt keeps
                    // only the low 32 bits, so 4294967297 becomes 1.
                    NavigationPath.ConversationMessagesPath(conversationId.toInt())
                }
            }

            // ── Assessments ─────────────────────────────────────────────────
            2 -> NavigationPath.AssessmentViewPath(
                param as String,
                NavigationPathResolver.withoutKeys(data.queryParams, "assessment_name") as Map<String, String>,
            )
            // For example "a::b::quiz" gives "quiz", and a type with no "::" is used whole.
            3 -> NavigationPath.AssessmentViewPath(
                // The type is split on "::" and its last part names the assessment.
                (param as String).split("::").last(),
                NavigationPathResolver.withoutKeys(data.queryParams, "type") as Map<String, String>,
            )

            // ── Session Actions ─────────────────────────────────────────────
            4 -> NavigationPath.SessionDetailViewAction(
                param as Int,
                SessionAction.Confirm,
                NavigationPathResolver.withoutKeys(data.queryParams, "session_id") as Map<String, String>,
            )
            0 -> NavigationPath.SessionDetailViewAction(
                param as Int,
                SessionAction.Reschedule,
                NavigationPathResolver.withoutKeys(data.queryParams, "session_id") as Map<String, String>,
            )
            else -> NavigationPath.SessionDetailViewAction(
                param as Int,
                SessionAction.Cancel,
                NavigationPathResolver.withoutKeys(data.queryParams, "session_id") as Map<String, String>,
            )
        }
    }
}
