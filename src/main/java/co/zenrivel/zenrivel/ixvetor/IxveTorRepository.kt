/*
 * Fronts the async coaching feature by loading the user's conversations once through dataLoader
 * and deriving the coach inbox, the user's own conversations and single conversations from that
 * cached result. It also builds paging view models that share the API and the Room DAOs. Actions
 * such as sending an artifact or marking something viewed are launched on the repository's own
 * scope and return nothing to the caller. The plain getters block the calling thread until the
 * load finishes. close() cancels the named upload work, then the scope, then the loader, so
 * nothing launched afterwards runs.
 */
package co.zenrivel.zenrivel.ixvetor

import analytics.AnalyticsProvider
import androidx.work.WorkManager
import co.zenrivel.zenrivel.ac.artifactExternallyUpdated as artifactExternallyUpdatedRequest
import co.zenrivel.zenrivel.ac.discardFailedUpload as discardFailedUploadRequest
import co.zenrivel.zenrivel.ac.markMessageAsViewedRequest
import co.zenrivel.zenrivel.ac.markXrayAsViewed as markXrayAsViewedRequest
import co.zenrivel.zenrivel.ac.retryFailedUpload as retryFailedUploadRequest
import co.zenrivel.zenrivel.ac.sendArtifact as sendArtifactRequest
import co.zenrivel.zenrivel.ac.sendTextMessage as sendTextMessageRequest
import co.zenrivel.zenrivel.ixvetor.model.ArtifactPageable
import co.zenrivel.zenrivel.ixvetor.model.ArtifactUploadPayload
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.ixvetor.model.TimelineArtifactPageable
import co.zenrivel.zenrivel.ixvetor.recording.ContextQuestionReferrer
import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.IxveTorApi
import co.zenrivel.zenrivel.network.data.responses.IxveTorArtifact
import co.zenrivel.zenrivel.network.data.responses.Xray
import co.zenrivel.zenrivel.repositories.CloseableBase
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.response.ConversationResponse
import co.zenrivel.zenrivel.response.ObsResponseSource
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.combineLatest
import co.zenrivel.zenrivel.utils.filterObservable
import co.zenrivel.zenrivel.utils.launchWithDefaultHandler
import co.zenrivel.zenrivel.utils.mapObservable
import co.zenrivel.zenrivel.utils.runOnScheduler
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import coroutines.AppCoroutines
import app.features.FeatureProviders
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.ui.actions.SnackShopProvider
import app.serialization.LambdaDispatcher
import app.serializers.ConversationRow
import app.entity.ArtifactItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.network.serialization.IxveTorConversationsResponse

class IxveTorRepository : CloseableBase() {
    /**
     * These initializers run on construction, so the network client, user repository, database and
     * analytics provider must already be set up before a repository is created.
     */
    internal val featureProvider = FeatureProviders.get()

    internal val ixveTorApi = NetworkClientHolder.getClient().retrofit
        .create(IxveTorApi::class.java)

    internal val dataRepository = ServiceLocator2.getService().userRepository
    internal val ixveTorArtifactDao = RoomDbMigrator.persistentDatabase.artifactDao()
    private val uploadErrorHandler = IxveTorMapper
    internal val timelineArtifactDao = RoomDbMigrator.persistentDatabase.timelineArtifactDao()
    internal val snackShop = SnackShopProvider.context.value
    /**
     * The same io scheduler drives both response sources and the task queued in close().
     */
    private val ioScheduler = Schedulers.io()
    internal val workManager = WorkManager.getInstance(AppGlobals.context())
    internal val analytics = AnalyticsProvider.analytics
    internal val errorReporter = ErrorLogger()
    /**
     * The SupervisorJob keeps one failed request from cancelling the other coroutines on this
     * scope; close() cancels the whole scope.
     */
    val scope = CoroutineScope(AppCoroutines.ioDispatcher + SupervisorJob())

    // Source of the user's async coaching conversations.
    internal val dataLoader = ObsResponseSource({ ixveTorApi.getConversations() }, ioScheduler)

    /**
     * The coach's inbox: the open conversations the current user coaches, as inbox rows. Its load
     * runs the conversations load first and builds the rows from that result.
     */
    internal val inbox = ObsResponseSource({
        // andThen subscribes to the Single only after the conversations load completes, so
        // cachedValue is read after it is filled; a null conversation list yields an empty inbox.
        dataLoader.completable.andThen(Single.fromCallable {
            val userId = dataRepository.getCurrentUserBlocking().id
            (dataLoader.cachedValue as IxveTorConversationsResponse).conversations.orEmpty()
                .filter { LambdaDispatcher(5)(it, userId) as Boolean }
                .map { ConversationRow(it, userId) }
        })
    }, ioScheduler)

    /**
     * Created on first access for the current user; shares the API and DAO with failedViewModel.
     */
    internal val pendingViewModel: TimelineArtifactPageable by lazy {
        // Both arguments are the current user's id, read with a blocking call on whichever thread
        // first touches the property.
        val accountId = dataRepository.getCurrentUserBlocking().id
        TimelineArtifactPageable(accountId, accountId, Section.PENDING, ixveTorApi, timelineArtifactDao)
    }

    internal val failedViewModel: TimelineArtifactPageable by lazy {
        val accountId = dataRepository.getCurrentUserBlocking().id
        TimelineArtifactPageable(accountId, accountId, Section.FAILED, ixveTorApi, timelineArtifactDao)
    }

    /**
     * With no replay or buffer, an emit while nobody collects is dropped; outside code sees only
     * the read-only events view.
     */
    internal val eventsFlow = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = eventsFlow.asSharedFlow()

    /**
     * [read] and [sortAsc] filter and order the stored artifacts; the query parameters send the
     * same choice to the server.
     */
    enum class Section(val read: Boolean, val sortAsc: Boolean) {
        // For example, HISTORY sends read rows newest first: readQueryParam is "history" and
        // sortQueryParam is "created_at:desc", while the other three sections sort ascending.
        PENDING(false, true), FAILED(false, true), HISTORY(true, false), INBOX(false, true);

        val readQueryParam: String get() = name.lowercase()
        val sortQueryParam: String get() = if (sortAsc) "created_at:asc" else "created_at:desc"
    }

    /**
     * Blocks the calling thread until the conversations are loaded (the load starts here if no
     * screen started it) and the first item passes the filter; if the stream completes empty,
     * blockingGet throws instead.
     */
    fun getConversation(conversationId: Long): IxveTorConversation {
        // The filter skips emissions that are not ConversationResponse, and the lookup result is
        // cast back to ConversationResponse so its payload can be returned as the conversation.
        return (dataLoader.completable.andThen(dataLoader.data).filter { it is ConversationResponse }
            .map { ConversationLookup(conversationId)((it.payload as IxveTorConversationsResponse).conversations.orEmpty()) as ConversationResponse }
            .firstOrError().blockingGet().payload as IxveTorConversation)
    }

    @Suppress("UNCHECKED_CAST")
    fun getConversations(): List<IxveTorConversation> {
        // This is the same pipeline as getConversation, but it keeps the whole list and turns a
        // null list into an empty one.
        val conversations = dataLoader.completable.andThen(dataLoader.data).filter { it is ConversationResponse }.map { (it.payload as IxveTorConversationsResponse).conversations.orEmpty() }
        // combineLatest waits until both the user and the list have emitted once; the filter then
        // keeps the conversations where isMine(user.id) holds, and only that first combination is
        // returned.
        return combineLatest(dataRepository.userObservable.toObservable(), conversations, UserConversationFilter { it, userId -> it.isMine(userId) }).firstOrError().blockingGet()
    }

    fun createViewModel(ixveTorConversation: IxveTorConversation,
                        section: Section,
                        user: User): ArtifactPageable {
        // Each call builds a fresh pageable; unlike the pending and failed view models, these are
        // not cached here.
        return ArtifactPageable(ixveTorConversation, section, user, ixveTorApi, ixveTorArtifactDao)
    }

    /** The history and inbox pages' artifacts, with the conversation they belong to. */
    @Suppress("UNCHECKED_CAST")
    fun conversationItems(
        userConversation: UserConversation,
        history: ArtifactPageable,
        inbox: ArtifactPageable
    ): Observable<Triple<List<ArtifactItem>, List<ArtifactItem>, UserConversation>> {
        // Nothing is emitted until both pages have emitted once; after that, each change to either
        // page emits a new triple with the same conversation.
        return combineLatest(
            history.dataObservable as Observable<List<ArtifactItem>>,
            inbox.dataObservable as Observable<List<ArtifactItem>>
        ) { home, inboxItems -> Triple(home, inboxItems, userConversation) }
    }

    /**
     * Touching the lazy properties here creates both view models if they do not exist yet, just to
     * reload them.
     */
    fun clearViewModels() {
        pendingViewModel.pager.reload()
        failedViewModel.pager.reload()
    }

    fun sendArtifact(conversationId: Long,
                     position: Int,
                     uploadPayload: ArtifactUploadPayload,
                     contextQuestionReferrer: ContextQuestionReferrer?) {
        // The caller gets no result or error back; note that the payload comes first in the
        // request's argument order.
        scope.launch { sendArtifactRequest(uploadPayload, conversationId, contextQuestionReferrer, position) }
    }

    fun sendTextMessage(conversationId: Long,
                        messageText: String,
                        contextQuestionReferrer: ContextQuestionReferrer?,
                        role: Participant.Role) {
        scope.launch { sendTextMessageRequest(conversationId, contextQuestionReferrer, messageText, role) }
    }

    /**
     * Unlike the launched actions, this suspends in the caller's coroutine, so failures reach the
     * caller.
     */
    suspend fun getIxveTorArtifact(conversationId: Long, artifactId: Long): IxveTorArtifact {
        return ixveTorApi.getArtifact(conversationId, artifactId).artifact
    }

    fun markMessageAsViewed(message: IxveTorViewData) {
        // A message already marked read sends no request.
        if (!message.read) {
            scope.launch { markMessageAsViewedRequest(message) }
        }
    }

    fun markXrayAsViewed(xray: Xray.ContextQuestions) {
        // viewed is nullable, and null counts as not viewed, so a request is sent.
        if (xray.viewed != true) {
            markXrayAsViewedRequest(scope, xray)
        }
    }

    fun onArtifactExternallyUpdated(artifact: IxveTorArtifact?,
                                    updateType: ArtifactUpdateType) {
        // Failures are logged under this tag.
        scope.launchWithDefaultHandler("ArtifactExternallyUpdatedError", errorReporter) { artifactExternallyUpdatedRequest(this, artifact!!, updateType) }
    }

    fun retryFailedUpload(uploadId: String?) {
        // A null uploadId throws NullPointerException here on the calling thread, before anything
        // reaches the scope.
        retryFailedUploadRequest(scope, uploadId!!)
    }

    fun discardFailedUpload(uploadId: String?) {
        discardFailedUploadRequest(scope, uploadId!!)
    }

    enum class ArtifactUpdateType {
        FAILED_ARTIFACT_RETRIED, FAILED_ARTIFACT_DISCARDED,
        PENDING_ARTIFACT_DELETED, ARTIFACT_SENT,
        PLACEHOLDER_ARTIFACT_DISCARDED, ARTIFACT_READ_BY_RECIPIENT,
        NEW, REPLY, XRAYS_CREATED
    }

    override fun close() {
        // Cancel any pending upload jobs.
        workManager.cancelUniqueWork("async-coaching-uploads")

        // Queue a task on a worker of the io scheduler.
        runOnScheduler(ioScheduler) { }

        // The scope is cancelled after the upload work and before the loader is destroyed, so
        // in-flight send and mark requests stop; later launches on it do not run.
        scope.cancel()
        dataLoader.destroy()
    }
}
