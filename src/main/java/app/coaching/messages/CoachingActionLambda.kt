/*
 * Holds six unrelated one-argument actions behind a single invoke, with caseIndex choosing the
 * action and four untyped fields holding what that action captured. Each branch casts the fields
 * and p1 to the types it needs, so building it with the wrong types fails with ClassCastException
 * only when invoke runs. The actions navigate to a chat destination, request a conversation's
 * artifacts, build the coach messages screen data, send a changed UX state for a user, start a
 * file upload, and read from a byte channel while turning socket timeouts into request-aware
 * errors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coaching.messages

import android.os.Bundle
import androidx.compose.foundation.gestures.a0_2
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.messages.CoachMessagesArgs
import co.zenrivel.zenrivel.messages.MessagesDependencies
import co.zenrivel.zenrivel.messages.MessagesScreenData
import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.Coach
import co.zenrivel.zenrivel.models.Organization
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.models.UxState
import co.zenrivel.zenrivel.network.apis.IxveTorApi
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ConversationResponse
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.videochat.UxStatePutDto
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_common.b
import com.google.android.gms.internal.mlkit_vision_common.o2_2
import com.pubnub.internal.endpoints.files.SendFileEndpoint
import com.pubnub.internal.endpoints.files.UploadFileEndpoint
import com.pubnub.internal.models.server.files.FileUploadRequestDetails
import io.ktor.client.request.HttpRequestData
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.job
import session.SessionData
import strings.StringFormatter
import navigation.CoroutineDispatcherHolder
import navigation.NavEntry
import app.functions2.k_2

/**
 * caseIndex values 0 to 4 select the numbered branches; any other value, negative ones included,
 * falls through to the channel read.
 */
@OptIn(InternalCoroutinesApi::class)
internal class CoachingActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val caseIndex: Int,
) : k_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val entry = p1 as NavEntry
                (first as Ref.BooleanRef).element = true
                // No run of back-stack entries is handed over here, unlike the list-driven
                // navigation in ConversationListLambda.
                val deeplinkEntries = emptyList<NavEntry>()
                (second as ChatNavigator).navigate(
                    node = third as CoroutineDispatcherHolder,
                    deeplink = fourth as Bundle,
                    backStackEntry = entry,
                    deeplinkEntries = deeplinkEntries
                )
                return Unit
            }
            1 -> {
                val int = p1 as Int
                val conversation = second as IxveTorConversation
                val conversationId = conversation.id
                val section = third as IxveTorRepository.Section
                val responseField = section.readQueryParam
                val sort = section.sortQueryParam
                // The Int argument goes straight through as the second request argument, next to
                // the section's read and sort query values.
                val loadArtifacts = (first as IxveTorApi).getArtifactsForConversationSingle(
                    conversationId,
                    int,
                    responseField,
                    sort
                )
                val currentUser = fourth as User
                return loadArtifacts.c(a0_2(8, conversation, currentUser))
            }
            2 -> {
                val organization = p1 as Organization
                val data = first as SessionData
                // Takes the first assignment whose coach self link equals the coach URL in the
                // args; an assignment checked before a match that has no links or self link throws
                // NullPointerException from the !!.
                val matchedAssignment = data.currentCoachAssignments.firstOrNull {
                    it.coach.links!!.self!!.href == (fourth as CoachMessagesArgs).coachUrl
                }
                val coach = second as Coach
                // A coach without a name throws here, before any screen data exists.
                val title = DisplayTextString(coach.name!!)
                val dependencies = third as MessagesDependencies
                val roleText = if (matchedAssignment != null) {
                    val resolved = o2_2.b(
                        matchedAssignment.role,
                        matchedAssignment.specialty,
                        data.user
                    )
                    val description = StringFormatter.withPrefix(
                        matchedAssignment.id,
                        "Unable to determine role text for CoachAssignment.id="
                    )
                    // A missing role text is reported but not fatal: the null still becomes the
                    // subtitle below.
                    if (resolved == null) {
                        val error = UnexpectedNullObjectException(description)
                        // Drop this frame so the report starts at the caller.
                        val stackTrace = error.stackTrace
                        error.stackTrace = stackTrace.copyOfRange(1, error.stackTrace.size)
                        l2_2.b(dependencies.resultHandler, description, error, 4)
                    }
                    resolved
                } else {
                    null
                }
                val avatarUrl = coach.avatar?.links?.thumbnail?.href
                // With no matching assignment the conversation is shown closed and has no
                // subtitle.
                val isAnonymous = matchedAssignment == null
                // conversationUrl must be present, or the !! throws before the response is built;
                // group messaging and care-guide mode are always off on this path.
                val screenData = MessagesScreenData(
                    title = title,
                    subtitle = roleText,
                    avatarUrl = avatarUrl,
                    closed = isAnonymous,
                    groupMessaging = false,
                    messagingRestricted = organization.messagingRestricted,
                    participantId = coach.id,
                    conversationUrl = coach.getConversationUrl()!!,
                    isCareGuide = false
                )
                return ConversationResponse(screenData)
            }
            3 -> {
                val user = p1 as User
                val coachingStateHolder = first as UserRepository
                // The new state starts from the repository's cached user, not from p1; if nothing
                // is cached or it has no UX state, a default UxState is the base.
                val currentUser = coachingStateHolder.userResource.get() as User?
                val uxState = (currentUser?.uxState ?: UxState())
                    .copyWithStateChange(
                        second as String,
                        third as String,
                        fourth
                    )
                // The request targets p1's self link while the state came from the cached user; a
                // missing self link or href throws.
                return coachingStateHolder.userApi.updateUxState(
                    user.links.self!!.href!!,
                    UxStatePutDto(uxState)
                )
            }
            4 -> {
                val body = fourth as ByteArray
                val requestDetails = p1 as FileUploadRequestDetails
                // The upload details are kept for the next step, then the file goes to storage
                // under the endpoint's file name.
                (first as AtomicReference<FileUploadRequestDetails>).set(requestDetails)
                // third must be a SendFileEndpoint, or the reflective get throws
                // IllegalArgumentException.
                return (second as UploadFileEndpoint.Factory).create(
                    // fileName is private to the endpoint: read it the way its own lambda would.
                    SendFileEndpoint::class.java.getDeclaredField("fileName").apply { isAccessible = true }.get(third) as String,
                    body, requestDetails)
            }
            else -> {
                val buffer = p1 as ByteBuffer
                // By the channel contract the stored count is -1 at end of stream and 0 when the
                // buffer has no room left.
                try {
                    (first as Ref.IntRef).element =
                        (second as ReadableByteChannel).read(buffer)
                    return Unit
                } catch (cause: Throwable) {
                    var error = cause
                    // runCatching covers a context with no Job and a job that is still active,
                    // both of which throw; in those cases the read's own error is kept.
                    val job = runCatching {
                        (fourth as CoroutineContext).job.getCancellationException()
                    }.getOrNull()
                    // A cancelled job's exception replaces the read error, so a read timeout that
                    // happened during cancellation is rethrown as the cancellation and not
                    // wrapped.
                    if (job != null) {
                        error = job
                    }
                    if (error !is SocketTimeoutException) {
                        throw error
                    }
                    // Only a java.net socket timeout is rewrapped, as Ktor's timeout carrying the
                    // request data; every other error is rethrown unchanged.
                    throw io.ktor.client.plugins.SocketTimeoutException(third as HttpRequestData, error)
                }
            }
        }
    }
}
