/*
 * Pairs a user with one conversation as it passes through the view model's load pipeline.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.User

data class UserConversation(
    val user: User,
    val conversation: IxveTorConversation,
)
