/*
 * Converts a single value into a result according to kind: kinds 0 to 7 read a deep link and yield
 * a navigation destination, a conversation id or null, while kinds 8 and above apply small
 * transforms to other input types. The return type is Any?, so each caller must know its kind and
 * cast the result itself. Each cast on input throws ClassCastException if the caller passes the
 * wrong type.
 */
package app.navigation.deeplink

import archive.EntryFilter
import co.zenrivel.zenrivel.ixvetor.model.IxveTorItem
import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.models.UserProfile
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.response.ConversationResponse
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import okio.internal.e_2
import okio.internal.f_2
import app.serializers.CareProfile
import session.SessionData
import naming.TokenFactory
import kotlin.reflect.KClass

/**
 * Single-argument mappings: DeepLinkUri → NavigationPath (or Long?) plus a few
 * small transforms on other input types.
 *
 * The [kind] selects the branch.
 */
@Suppress("CyclomaticComplexMethod")
internal class DeepLinkPathResolver(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> (input as DeepLinkUri).toString().let(NavigationPath::WebViewRedirect)

            1 -> {
                input as DeepLinkUri
                when {
                    // A role parameter wins over coachingType, so role=x&coachingType=care gives
                    // the rematch path; coachingType must equal "care" exactly.
                    input.queryParams["role"] != null -> NavigationPath.PrimaryCoachRematchPath
                    input.queryParams["coachingType"] == "care" ->
                        NavigationPath.CoachMatchPath(true)
                    else -> null
                }
            }

            2 -> {
                input as DeepLinkUri
                val setId = input.queryParams["coach_recommendation_set_id"]
                // /coach_recommendations matches with or without a set id, while
                // /coach_recommendation_sets needs one; a present but non-numeric id makes toInt
                // throw.
                if (input.path.matches(Regex("/coach_recommendations")) ||
                    (input.path.matches(Regex("/coach_recommendation_sets")) && setId != null)
                ) {
                    NavigationPath.CoachSelectionPath(setId?.toInt())
                } else null
            }

            // Ignores its input and returns a new object on every call.
            3 -> Any()

            // Unlike the message branch of the conversation resolver, no feature flag is checked
            // here; both ids must be present and numeric.
            4 -> {
                input as DeepLinkUri
                val conversationId = input.queryParams["conversation_id"]
                val messageId = input.queryParams["message_id"]
                if (input.path.matches(Regex("/member/view_ac_xrays")) &&
                    conversationId != null && messageId != null
                ) {
                    NavigationPath.ViewIxveTorXrays(
                        conversationId.toLong(),
                        messageId.toLong(),
                        ArtifactSource.DEEP_LINK,
                    )
                } else null
            }

            5 -> {
                input as DeepLinkUri
                if (input.path.matches(Regex("/member/session_schedule"))) {
                    // coach_id may be absent and then passes null; a missing role falls back to
                    // Role.UNKNOWN.
                    NavigationPath.ScheduleWithExistingCoach(
                        input.queryParams["coach_id"]?.toInt(),
                        input.queryParams["role"]?.let { Role.fromValue(it) } ?: Role.UNKNOWN,
                    )
                } else null
            }

            // Returns a Long rather than a destination; an absent or non-numeric id gives null.
            6 -> (input as DeepLinkUri).queryParams["conversation_id"]?.toLongOrNull()

            7 -> {
                input as DeepLinkUri
                val cohortId = input.queryParams["cohort_id"]
                val sourceType = input.queryParams["source"]
                // cohort_id is required and parsed strictly with toInt, while source is passed
                // through as is and may be null.
                if (input.path.matches(Regex("/member/group_coaching_session_join")) && cohortId != null) {
                    NavigationPath.GroupCoachingSessionJoinPath(cohortId.toInt(), sourceType)
                } else null
            }

            // Transforms on other input types
            8 -> {
                input as f_2
                e_2.g // forces class initialization
                EntryFilter.accepts(input.a)
            }
            9 -> true
            10 -> TokenFactory.getToken(input as KClass<*>)
            11 -> (input as IxveTorItem).type
            12 -> input as SessionData
            13 -> ConversationResponse(ManageProfileHolder(input as CareProfile))
            else -> ConversationResponse(ManageProfileHolder(input as UserProfile))
        }
    }
}
