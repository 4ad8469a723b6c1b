/*
 * Drives a recording screen: it loads a conversation and the current user, then publishes the
 * avatar, the screens on offer, the mode and the loading flag as posted values. When a recording
 * finishes, it builds an upload payload and an analytics event. On exit it deletes the recorded
 * file. loadConversation must succeed before recordingCompleted runs, because that method
 * dereferences role and conversation with !!. userConfirmedExit reads the uri stored by
 * recordingCompleted.
 */
package co.zenrivel.zenrivel.ac.recording

import android.media.MediaMetadataRetriever
import android.net.Uri

import androidx.core.net.toFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.Analytics2
import analytics.toArtifactType
import analytics.toRoleInConversation
import co.zenrivel.zenrivel.analytics.events.ArtifactRecorded
import co.zenrivel.zenrivel.analytics.events.RecordFlowPresented
import co.zenrivel.zenrivel.ixvetor.model.ArtifactUploadPayload
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType
import co.zenrivel.zenrivel.models.ParticipantRoles

import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.k6_2

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class IxveTorRecordingViewModel : ViewModel() {
    fun loadConversation() {
        viewModelScope.launch {
            try {
                // Both requests start before either is awaited, so they run concurrently, and a
                // failure in either surfaces at await and lands in the catch.
                val conversationData = async { conversationRepository.getConversation(conversationId) }
                val user = async { repository.getCurrentUser() }

                conversation = conversationData.await()
                val avatar = user.await().avatar?.links?.thumbnail?.href
                avatarUrl.postValue(avatar)

                conversation?.let {
                    // This second await returns the already completed result rather than fetching
                    // the user again.
                    role = ParticipantRoles.getParticipantRole(it, user.await().id)
                    // Rich-media conversations offer video, audio and text, while all others offer
                    // text only.
                    availableScreens.postValue(
                        if (it.supportsRichMedia) {
                            listOf(Screen.VIDEO, Screen.AUDIO, Screen.TEXT)
                        } else {
                            listOf(Screen.TEXT)
                        }
                    )
                }
                setMode(Mode.INITIALIZED)
                loading.postValue(false)
                val conversationId = conversation!!.id.toInt()
                Analytics2.track(analytics, RecordFlowPresented(id = conversationId))
            } catch (e: Exception) {
                // Cancellation puts the screen back in INITIALIZED. A conversation without this
                // member takes the same exit path as a user confirmation, which deletes any
                // recorded file.
                errorHandler.handle(
                    this@IxveTorRecordingViewModel,
                    "IxveTorRecordingLoad",
                    e,
                    onCoroutineCancellation = { setMode(Mode.INITIALIZED) },
                    onConversationHasNoMember = { userConfirmedExit() }
                )
            }
        }
    }

    fun recordingCompleted(
        recordingFile: Uri,
        fileLength: Long,
        contentType: ContentType
    ) {
        // Runs on ioDispatcher because MediaMetadataRetriever reads the file synchronously.
        viewModelScope.launch(ioDispatcher) {
            val durationAndMimeType = MediaMetadataRetriever().use { retriever ->
                retriever.setDataSource(AppGlobals.context(), recordingFile)
                // Duration metadata is in milliseconds, and integer division truncates it, so 4999
                // ms gives 4 s. Missing metadata leaves the duration null.
                val durationSeconds = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLong()?.div(1000)
                // When the retriever reports no MIME type, the URI's last path segment goes to
                // k6_2.a instead, and either source can yield null.
                val mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                    ?: recordingFile.lastPathSegment?.let { lastSegment ->
                        k6_2.a(lastSegment)
                    }
                durationSeconds to mimeType
            }

            // Kept in a field so that userConfirmedExit can later find and delete the recorded
            // file.
            artifactPayload = ArtifactUploadPayload(
                uri = recordingFile,
                fileLengthInBytes = fileLength,
                videoDurationInSeconds = durationAndMimeType.first,
                contentType = contentType,
                mimeType = durationAndMimeType.second,
                role = role!!,
                question = contextQuestion.value
            )

            // Only a ContextQuestionReferrer supplies the context question and xrayId, and any
            // other referrer leaves both null.
            val contextReferrer = referrer as? ContextQuestionReferrer
            val event = ArtifactRecorded(
                durationInSeconds = durationAndMimeType.first?.toDouble(),
                format = contentType.toArtifactType(),
                conversationId = conversation!!.id.toInt(),
                role = role!!.toRoleInConversation(),
                contextQuestion = contextReferrer?.contextQuestion,
                xrayId = contextReferrer?.xrayId
            )
            Analytics2.track(analytics, event)
        }
    }

    fun userConfirmedExit() {
        viewModelScope.launch(ioDispatcher) {
            val uri = artifactPayload?.uri
            try {
                // toFile accepts only file-scheme URIs, and any other scheme throws, which is
                // logged here instead of stopping the exit.
                uri?.toFile()?.let { file ->
                    if (file.exists()) file.delete()
                }
            } catch (e: Exception) {
                logger.log("VideoRecordingViewModel: videoFile:$uri couldn't be deleted", e, false)
            }
            // EXIT is posted whether or not the deletion succeeded.
            navigationEvent.postValue(RecordingReady.EXIT)
        }
    }
}
