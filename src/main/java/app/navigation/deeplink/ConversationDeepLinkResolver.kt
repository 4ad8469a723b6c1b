/*
 * Maps an incoming deep link to a plan or coaching-message destination, returning null when the
 * link does not fit the branch chosen by kind or a needed feature flag is off. Flags are read from
 * linkParser's feature provider on each call, so a flag change affects the next link handled. Path
 * tests use Regex.matches, which needs the whole path to match.
 */
package app.navigation.deeplink

import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.navigation.NavigationPathResolver

/**
 * DeepLink → NavigationPath mappings for plans and async coaching messages.
 *
 * The [kind] selects the branch; feature flags come from [linkParser].
 */
@Suppress("CyclomaticComplexMethod")
internal class ConversationDeepLinkResolver(
    private val linkParser: NavigationPathResolver,
    private val kind: Int,
) : (DeepLinkUri) -> NavigationPath? {

    override fun invoke(input: DeepLinkUri): NavigationPath? {
        return when (kind) {
            0 -> {
                // Either plans flag enables all three plan destinations; with both off, kind 0
                // gives null for any link.
                if (linkParser.featureProvider.isConnectPlansEnabled() ||
                    linkParser.featureProvider.isConnectPlanItemsEnabled()
                ) {
                    when {
                        input.path.matches(Regex("/member/manage_plan_item_view")) ->
                            NavigationPath.ManagePlanItemView(
                                input.queryParams["connect_plan_id"]?.toLongOrNull(),
                                input.queryParams["connect_plan_item_id"]?.toLongOrNull(),
                            )
                        // Both paths open the item view with no ids; /member/manage_plans_view/
                        // with a trailing slash fails the full match and gives null.
                        input.path.matches(Regex("/member/manage_plans_view")) ||
                            input.path.matches(Regex("/member/manage_focus_area_selection")) ->
                            NavigationPath.ManagePlanItemView()
                        input.path.matches(Regex("/member/manage_all_plans_view")) ->
                            NavigationPath.ManageAllPlansView
                        else -> null
                    }
                } else null
            }

            1 -> {
                val conversationId = input.queryParams["conversation_id"]
                val messageId = input.queryParams["message_id"]
                // Path and both ids are checked before any flag, so a link without message_id
                // gives null even when only conversations are enabled.
                if (input.path.matches(Regex("/member/messages_view")) &&
                    conversationId != null && messageId != null
                ) {
                    when {
                        // Messaging wins when both flags are on; with only the conversation flag,
                        // message_id is still required but then dropped. toLong throws on
                        // non-numeric ids.
                        linkParser.featureProvider.isAsyncMessagingEnabled() ->
                            NavigationPath.ViewIxveTorMessage(
                                conversationId.toLong(),
                                messageId.toLong(),
                                ArtifactSource.DEEP_LINK,
                            )
                        linkParser.featureProvider.isAsyncConversationEnabled() ->
                            NavigationPath.ViewIxveTorConversation(conversationId.toLong())
                        else -> null
                    }
                } else null
            }

            else -> {
                // Any kind besides 0 and 1 lands here; an absent conversation_id gives a creation
                // flow with null, while a non-numeric one throws.
                if (linkParser.featureProvider.isAsyncMessagingEnabled() &&
                    input.path.matches(Regex("/member/create_async_message"))
                ) {
                    NavigationPath.ViewIxveTorMessageCreationFlow(
                        input.queryParams["conversation_id"]?.toLong(),
                    )
                } else null
            }
        }
    }
}
