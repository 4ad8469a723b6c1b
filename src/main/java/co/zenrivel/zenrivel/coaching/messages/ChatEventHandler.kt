/*
 * Carries out the coaching screen's callbacks against one CoachingMessagesFragment, dispatching on
 * action to the private extension functions below. A tapped channel becomes an event object posted
 * to the view model's navigationEvents, and launchMessageScreen handles those same event types by
 * navigating or calling showUpdateDialog. renderChannels refills the fragment's adapter list, and
 * renderLoading drives the refresh layout.
 */
package co.zenrivel.zenrivel.coaching.messages

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.messages.CoachMessagesArgs
import co.zenrivel.zenrivel.messages.ConverationMessagesArgs
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader

// action selects the callback: 0 opens a channel, 1 shows the channel list,
// 2 handles a navigation event, anything else toggles the refresh indicator
class ChatEventHandler(val fragment: CoachingMessagesFragment, private val action: Int) : (Any?) -> Unit {
    /**
     * Each cast depends on action matching the argument: a wrong type throws ClassCastException,
     * and a null argument throws for every action except 2.
     */
    override fun invoke(item: Any?) {
        when (action) {
            0 -> launchChannel(item as ChatListItem)
            1 -> renderChannels(item as List<Any>)
            2 -> launchMessageScreen(item as MessageListItem?)
            else -> renderLoading(item as Boolean)
        }
    }
}

private fun ChatEventHandler.launchChannel(item: ChatListItem) {
    val viewModel = fragment.model
    // Read before the type check, so a null cluster config throws for any tapped item, not only
    // the support row.
    val clusterConfig = viewModel.clusterConfigService.currentClusterConfig!!
    val navigation = viewModel.navigationEvents
    // Current and past coach rows map to the same event, as do group and past group rows; an
    // unknown item type throws RuntimeException.
    val event = if (item is CurrentChannelItem) {
        LaunchCoachMessagesScreen(item.channelId)
    } else if (item is PastChannelItem) {
        LaunchCoachMessagesScreen(item.channelId)
    } else if (item is GroupChannelItem) {
        LaunchGroupMessagesScreen(item.conversation)
    } else if (item is PastGroupChannelItem) {
        LaunchGroupMessagesScreen(item.conversation)
    } else if (item is SecondaryChannelItem) {
        LaunchZendeskContactSupport(clusterConfig)
    } else if (item is CoachChannelItem) {
        LaunchLighthouseMessages
    } else {
        throw RuntimeException("Unexpected chat channel $item")
    }
    navigation.setValue(event)
}

private fun ChatEventHandler.renderChannels(channels: List<Any>) {
    val adapter = fragment.messagesAdapter
    adapter.channels.clear()
    adapter.channels.addAll(channels)
    // The sort groups rows by typeInt and is stable, so rows of equal type keep their incoming
    // order: typeInts 2, 0, 2 become 0, 2, 2.
    if (adapter.channels.size > 1) {
        adapter.channels.sortWith(compareBy { (it as ChatListItem).type.typeInt })
    }
    adapter.notifyDataSetChanged()
}

private fun ChatEventHandler.renderLoading(isLoading: Boolean) {
    if (isLoading) {
        fragment.binding!!.refreshLayout.isRefreshing = true
    } else {
        fragment.binding!!.refreshLayout.isRefreshing = false
    }
}

private fun ChatEventHandler.launchMessageScreen(item: MessageListItem?) {
    // A null item or any other type does nothing. Coach and group events open the same destination
    // and differ only in the args class stored under ARGS_KEY.
    if (item is LaunchCoachMessagesScreen) {
        val coachUrl = item.coachUrl
        fragment.findNavController()
            .navigate(R.id.fragmentCoachMessages, bundleOf("ARGS_KEY" to CoachMessagesArgs(coachUrl)), navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) })
    } else if (item is LaunchZendeskContactSupport) {
        EmojiMetadataReader.getInstance().showUpdateDialog(fragment.requireActivity(), item.clusterConfig)
    } else if (item is LaunchGroupMessagesScreen) {
        val conversation = item.conversationId
        fragment.findNavController()
            .navigate(R.id.fragmentCoachMessages, bundleOf("ARGS_KEY" to ConverationMessagesArgs(conversation)), navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) })
    } else if (item is LaunchLighthouseMessages) {
        // Takes the cluster config from ServiceHolder rather than from the event, and opens the
        // web view without a toolbar and not as the root web view.
        val webAppUrl = ServiceHolder.instance.currentClusterConfig!!.webAppUrl
        val url = "$webAppUrl/frontend/grow/messages/lighthouse?subflow=true"
        fragment.findNavController()
            .navigate(
                R.id.fragmentWebView2,
                bundleOf(
                    "URL_KEY" to url,
                    "SHOW_TOOLBAR_KEY" to false,
                    "IS_ROOT_WEB_VIEW_KEY" to false,
                ),
                navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) },
            )
    }
}
