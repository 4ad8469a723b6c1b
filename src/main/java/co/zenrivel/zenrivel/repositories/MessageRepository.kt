/*
 * Moves chat data between the message API and the local Room tables. The conversation list comes
 * from a RoomResultManager whose loader joins every page of conversations. Each conversation's
 * messages come from a RoomPageableFlow built once per URL and cached. Both run in
 * applicationScope behind one shared gate. Sends, uploads and read marks run as async jobs in
 * applicationScope that the caller awaits, and each sent message is upserted locally under its
 * conversation URL.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.ixvetor.model.SwitchCallback
import app.entity.ChatMessageEntity
import co.zenrivel.zenrivel.components.IntListener
import co.zenrivel.zenrivel.components.ProgressRequestBody
import co.zenrivel.zenrivel.models.ChatMessage
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.MessageApi
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.response.CoroutinePageAggregator
import co.zenrivel.zenrivel.shared.response.RoomResultManager
import co.zenrivel.zenrivel.utils.LogWrapper
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.data.PageableResponse
import co.zenrivel.zenrivel.utils.data.RoomPageableFlow
import com.datadog.android.rum.tracking.a_2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.flow.Flow
import org.koin.core.context.GlobalContext
import scopes.ScopeProvider
import java.net.URLConnection
import java.util.UUID

class MessageRepository : CloseableBase() {
    val userSession = ServiceLocator.instance.userRepository
    val messageApi = NetworkClientHolder.getClient().retrofit.create(MessageApi::class.java)
    val userRepository = ServiceLocator.instance.userRepository
    val messagesDao = RoomDbMigrator.appDatabase.chatMessageDao()
    val conversationsDao = RoomDbMigrator.appDatabase.conversationDao()
    /**
     * The !! makes construction throw when no cluster configuration is current.
     */
    val baseUrl = ServiceHolder.instance.currentClusterConfig!!.baseUrl()
    /**
     * One gate instance is shared by the conversation manager and every per-conversation pageable.
     */
    val gate = RepositoryGate(2)
    val applicationScope = ScopeProvider.applicationScope()
    /**
     * Keyed by conversation URL and filled lazily; an entry lives until close, so repeated lookups
     * for a URL return the same instance.
     */
    val pageablesByUrl = LinkedHashMap<String, RoomPageableFlow<ChatMessage>>()
    val subjectsByUrl = LinkedHashMap<String, PublishSubject<ChatMessage>>()
    val responseHolder = CoroutinePageAggregator()
    /**
     * The application scope's context without its Job, so work launched with it is not a child of
     * that scope's Job.
     */
    val coroutineContext = applicationScope.coroutineContext.minusKey(Job.Key)
    /**
     * Tagged "Conversations" and run in applicationScope behind the shared gate; its remote loader
     * fetches all pages through responseHolder instead of just one.
     */
    val conversationsObsManager =
        RoomResultManager(
            {
                // Every page of conversations, joined into one list.
                responseHolder.aggregate { page ->
                    val response = messageApi.getConversations(page)
                    PageableResponse(response.conversations, response.meta)
                }
            },
            androidx.sqlite.db.framework.c_2(this, 24),
            SwitchCallback(this, 12),
            "Conversations",
            applicationScope,
            gate,
            GlobalContext.get().get<LogWrapper>(),
        )

    init {
        // Resolves the event bus and registers this repository with it.
        a_2.E()
        a_2.M(ChatMessageEventHandler(this))
    }

    /**
     * getOrPut builds the pageable only on the first call for a URL, and its loader fetches one
     * page of that conversation. The casts only adapt the helper objects to the parameter types,
     * with ConversationQueryAction passed twice under selectors 0 and 1.
     */
    fun getConversationPageable(conversationUrl: String): RoomPageableFlow<ChatMessage> =
        pageablesByUrl.getOrPut(conversationUrl) {
            RoomPageableFlow(
                { page ->
                    val response = messageApi.getMessages(conversationUrl, page)
                    PageableResponse(response.messages, response.meta)
                },
                ConversationQueryAction(this, conversationUrl, 0) as () -> Flow<List<ChatMessage>>,
                UrlScopedPersister(this, conversationUrl, 0) as (List<ChatMessage>) -> Unit,
                ConversationQueryAction(this, conversationUrl, 1) as () -> Unit,
                gate as (() -> Unit) -> Unit,
                applicationScope,
            )
        }

    /** Other users' messages of the conversation at [conversationUrl], as the event bus hands them on. */
    fun conversationUpdates(conversationUrl: String): Observable<ChatMessage> =
        subjectsByUrl.getOrPut(conversationUrl) { PublishSubject.create() }

    /**
     * The maps are only emptied, so a later call for any URL builds a fresh pageable or subject;
     * subscribers of the old subjects receive onComplete.
     */
    override fun close() {
        pageablesByUrl.clear()
        subjectsByUrl.forEach { (_, subject) -> subject.onComplete() }
        subjectsByUrl.clear()
        conversationsObsManager.destroy()
    }

    /**
     * Runs in applicationScope, so cancelling the caller stops the wait but not the send. The
     * message is posted to the conversation url ([subject]), to a group conversation when
     * [refreshMessages] is set, and stored under that url.
     */
    suspend fun sendMessage(
        conversationId: Int,
        body: String?,
        subject: String?,
        refreshMessages: Boolean,
    ) = applicationScope.async {
        val id = conversationId.toString().toRequestBody(TEXT_PLAIN)
        // A null body is sent as an empty text part.
        val text = body.orEmpty().toRequestBody(TEXT_PLAIN)
        // A new UUID is made on each call, so calling again sends a different value.
        val uuid = createTextBody(this@MessageRepository)
        val response = if (refreshMessages) {
            // A null subject throws inside the async block, and await rethrows it to the caller.
            messageApi.sendToGroup(subject!!, id, text, uuid)
        } else {
            messageApi.send(subject!!, id, text, uuid)
        }
        // The message the server returns is upserted under the same URL it was posted to.
        storeMessage(subject, response.message)
    }.await()

    /**
     * Like sendMessage, the upload belongs to applicationScope and outlives a cancelled caller.
     * [uploadIsImage] picks the group variant; [onProgress] hears the percentage sent.
     */
    suspend fun sendAttachment(
        conversationId: Int,
        uploadPayload: UploadPayload?,
        path: String?,
        uploadIsImage: Boolean,
        onProgress: IntListener?,
    ) = applicationScope.async {
        val payload = uploadPayload!!
        val id = conversationId.toString().toRequestBody(TEXT_PLAIN)
        // The type is guessed from the file extension, so "photo.png" gives image/png; an unknown
        // extension gives null and the part carries no content type.
        val mediaType = URLConnection.guessContentTypeFromName(payload.name)?.toMediaTypeOrNull()
        // Sent as the form field message[attachment] under the payload's name.
        val attachment = MultipartBody.Part.createFormData(
            "message[attachment]", payload.name, ProgressRequestBody(mediaType, payload, onProgress)
        )
        val uuid = createTextBody(this@MessageRepository)
        val response = if (uploadIsImage) {
            messageApi.sendAttachmentToGroup(path!!, id, attachment, uuid)
        } else {
            messageApi.sendAttachment(path!!, id, attachment, uuid)
        }
        storeMessage(path, response.message)
    }.await()

    suspend fun setMessageAsRead(message: ChatMessage?) =
        applicationScope.async {
            // Patches the message's self link with true and returns the message from the response;
            // nothing is stored locally, and a null message throws through await.
            messageApi.update(message!!.links.self.href, true).message
        }.await()

    /**
     * Wraps the message with its id, createdAt and the conversation URL in an entity and upserts
     * it.
     */
    private fun storeMessage(conversationUrl: String, message: ChatMessage) =
        messagesDao.upsertChatMessage(ChatMessageEntity(message.id, message.createdAt, conversationUrl, message))

    companion object {
        // Plain-text request body holding a fresh random UUID.
        @JvmStatic
        fun createTextBody(repository: MessageRepository): RequestBody =
            UUID.randomUUID().toString().toRequestBody(TEXT_PLAIN)

        private val TEXT_PLAIN = "text/plain".toMediaTypeOrNull()
    }
}
