/*
 * Loads conversation infos from the API, appends the current conversation's info when there is
 * one, and publishes the list through conversationsState; the isSubscribed flag makes every later
 * call return at once.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import app.models.LighthouseConversationInfo
import co.zenrivel.zenrivel.shared.apis.impl.LighthouseConversationApiImpl
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNUSED_PARAMETER")
private suspend fun LighthouseConversationRepositoryImpl.loadConversationInfosAction(
    collector: FlowCollector<List<LighthouseConversationInfo>>
) {
    // isSubscribed is set only after a successful emit, so an exception from the load leaves the
    // flag false and a later call tries again.
    if (isSubscribed) return
    // A failed cast to LighthouseConversationApiImpl throws here.
    val loadedInfos = (apiClient as LighthouseConversationApiImpl).getConversationInfos()
    // The current conversation, when set, is placed at the end of the list.
    val mergedInfos = currentConversation?.let { loadedInfos + it } ?: loadedInfos
    // The infos are published through conversationsState, not through the collector
    conversationsState.emit(mergedInfos)
    isSubscribed = true
}
