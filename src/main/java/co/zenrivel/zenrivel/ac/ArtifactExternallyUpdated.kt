/*
 * Reacts to a server-side change to an artifact. A launched coroutine fetches the artifact's
 * conversation and the logged-in user in parallel, then builds view data from them. With the
 * timeline flag on, it clears the view models; with it off, it stores a row in the artifact table.
 * Depending on the update type, it may then show a snackShop prompt linking to the artifact or its
 * conversation.
 */
package co.zenrivel.zenrivel.ac

import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import actions.OpenArtifact
import actions.OpenConversation
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository.ArtifactUpdateType
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.network.data.responses.IxveTorArtifact
import co.zenrivel.zenrivel.network.data.responses.Xray
import app.entity.IxveTorArtifactEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal fun IxveTorRepository.artifactExternallyUpdated(
    scope: CoroutineScope,
    artifact: IxveTorArtifact,
    updateType: ArtifactUpdateType
) {
    scope.launch {
        // Both lookups run at the same time inside the launched coroutine. If either throws, the
        // other is cancelled and the coroutine ends before anything is stored or shown.
        val conversationDeferred = async { conversationResponse(artifact) }
        val userDeferred = async { userResponse() }
        val conversation = conversationDeferred.await()
        val loggedInUser = userDeferred.await()

        val model = IxveTorViewData(artifact, conversation, loggedInUser)

        // The remoteId: prefix cannot collide with local upload rows, whose ids start with
        // uploadingId: in sendArtifact.
        val artifactEntity = IxveTorArtifactEntity(
            id = "remoteId:${artifact.id}",
            createdAt = artifact.createdAt,
            conversationId = artifact.conversation.id.toLong(),
            read = model.read,
            contentType = model.contentType,
            uploadingState = null,
            artifactViewData = model
        )

        if (featureProvider.isTimelineEnabled()) {
            clearViewModels()
        } else {
            ixveTorArtifactDao.insertAll(artifactEntity)
        }

        when (updateType) {
            ArtifactUpdateType.NEW -> {
                val xrays = model.xrays
                if (!xrays.isNullOrEmpty()) {
                    // For NEW, a prompt needs at least one xray that is not Unknown. For example,
                    // [Unknown, Unknown] shows nothing, while [Unknown, ContextQuestions] shows
                    // OpenArtifact when the artifact is the user's own and the role is MEMBER.
                    if (!xrays.all { it is Xray.Unknown }) {
                        if (model.isMine && model.role == Participant.Role.MEMBER) {
                            snackShop.show(
                                OpenArtifact(
                                    model.conversationId,
                                    model.id
                                )
                            )
                        }
                    }
                }
            }
            ArtifactUpdateType.REPLY -> {
                if (!model.isMine) {
                    snackShop.show(OpenConversation(model.conversationId))
                }
            }
            else -> {}
        }
    }
}
