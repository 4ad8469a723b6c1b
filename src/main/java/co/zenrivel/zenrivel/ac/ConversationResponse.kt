/*
 * Returns getConversation for the artifact's conversation id converted to Long;
 * artifactExternallyUpdated runs it alongside userResponse.
 */
package co.zenrivel.zenrivel.ac

import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.network.data.responses.IxveTorArtifact

internal suspend fun IxveTorRepository.conversationResponse(artifact: IxveTorArtifact) = getConversation(artifact.conversation.id.toLong())
