/*
 * An extension on LighthouseConversationRepositoryImpl that accepts an expected
 * ActiveConversationState and performs no work with it.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import conversations.ActiveConversationState

@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
private suspend fun LighthouseConversationRepositoryImpl.assertExpectedLighthouseConversationStateAction(expectedState: ActiveConversationState) {
    // no-op
}
