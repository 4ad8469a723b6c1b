/*
 * Loads a single coaching artifact and turns it into a list of pages, or into an attachment state,
 * for the message screen. Construction starts loadData on the IO dispatcher. loadData calls
 * getIxveTorViewData, which stores the result in the lateinit ixveTorViewData. updateContent then
 * posts the pages, and logArtifactOpened tracks the open and clears the loading flag.
 * contentLiveData carries the screen's content state. scrollLiveData carries one-shot actions:
 * scrolling to a page, opening the reply screen, or closing. onReplyTapped and logArtifactOpened
 * depend on ixveTorViewData having been set first.
 */
package co.zenrivel.zenrivel.ixvetor.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.Analytics2
import analytics.toArtifactType
import analytics.toRoleInConversation
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.ArtifactOpened
import co.zenrivel.zenrivel.analytics.events.ArtifactReplyTapped
import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.network.data.responses.Xray
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import co.zenrivel.zenrivel.utils.ServiceLocator2
import coroutines.AppCoroutines
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class IxveTorMessageViewModel(private val args: ArtifactViewData) : BooleanViewModel() {

    /**
     * Assigned from the IO coroutine in loadData. It stays unset if loading fails, and reading it
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var ixveTorViewData: IxveTorViewData

    private val analytics: Analytics = Analytics2.analytics

    private val repository: UserRepository = ServiceLocator2.getService().userRepository
    val coachingRepository: IxveTorRepository =
        ServiceLocator2.getService().ixveTorRepository

    private val dateDisplayProvider: DateDisplayTextProvider = DateHelper.getHelper()

    private val errorHandler: ErrorHandler = ResponseDefaults.defaults

    private val ioDispatcher: CoroutineDispatcher = AppCoroutines.io()

    /**
     * Receives LoadingState, AttachmentLoaded or LoadedPagesState, all posted from the IO
     * coroutine, hence postValue.
     */
    val contentLiveData = MutableLiveData<MessageState>()
    /**
     * One-shot actions: ScrollToPageAction, ReplyToScreenAction, or MessageSendEvent to close.
     */
    val scrollLiveData = SingleLiveEvent<MessageAction>()

    val showReplyButton = args.enabled
    /**
     * Throws NullPointerException during construction if no ArtifactSource has a rawValue equal to
     * args.source.
     */
    val source = ArtifactSource.entries.find { it.rawValue == args.source }!!

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch(ioDispatcher) {
            ixveTorViewData = try {
                getIxveTorViewData()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                loading.postValue(false)
                // Retry runs loadData again in a new coroutine, and dismiss closes the screen.
                errorHandler.handleError(message = "IxveTorMessageLoad", throwable = e, dismissCallback = ::dismiss, retryCallback = ::loadData)
                return@launch
            }

            //apply to view
            updateContent()

            // Reached only after a successful load, and it is where the loading flag gets cleared.
            logArtifactOpened()
        }
    }

    /**
     * Attachments post nothing here; getIxveTorViewData has already posted AttachmentLoaded
     * for them.
     */
    private fun updateContent() {

        //if it's an attachment just an attachment should be displayed
        if (ixveTorViewData.contentType != IxveTorViewData.ContentType.ATTACHMENT) {
            val isSystem = ixveTorViewData.senderRole == Participant.Role.SYSTEM

            //check to see if there are any questions to add
            val questions = ixveTorViewData.xrays
                ?.mapNotNull { artifact -> artifact as? Xray.ContextQuestions } ?: emptyList()
            // Example: a coach's message that is not mine and not from the system has role COACH,
            // so every question page gets InsightPeek(true).
            val showInsightPeek =
                (!isSystem && ixveTorViewData.role == Participant.Role.COACH && !ixveTorViewData.isMine)
            // Example: a member's message that is not mine, not from the system and has no context
            // questions puts a reply-enabled EndComponent on the video or audio page. When there
            // are questions, the last question page gets the end component instead.
            val showQuestionLastPage =
                (questions.isEmpty() && !isSystem && ixveTorViewData.role == Participant.Role.MEMBER
                        && !ixveTorViewData.isMine)

            val pages = mutableListOf<MessageNavArgs>()

            //there's only one artifact to be loaded, so no need for a loop
            pages.add(
                when (ixveTorViewData.contentType) {
                    IxveTorViewData.ContentType.VIDEO -> VideoPage(
                        ixveTorViewData,
                        source,
                        bottomComponent = if (showQuestionLastPage) EndComponent(isReplyButtonVisible = true) else null
                    )
                    IxveTorViewData.ContentType.AUDIO -> AudioPage(
                        ixveTorViewData,
                        source,
                        bottomComponent = if (showQuestionLastPage) EndComponent(isReplyButtonVisible = true) else null
                    )
                    IxveTorViewData.ContentType.TEXT -> TextPage(
                        profileUrl = if (ixveTorViewData.isMine)
                            ixveTorViewData.avatarUrl
                        else
                            ixveTorViewData.coachAvatar,
                        createdAt = dateDisplayProvider.formatTimeAgoPlural(ixveTorViewData.createdAt),
                        answeredAt = DisplayTextResIdWithArgs(
                            R.string.async_coaching_message_date_text,
                            dateDisplayProvider.formatMonthDayYear(ixveTorViewData.createdAt)
                        ),
                        title = if (ixveTorViewData.isMine) DisplayTextResId(R.string.async_coaching_message_response_title) else DisplayTextString(
                            ixveTorViewData.senderName ?: ""
                        ),
                        bodyText = ixveTorViewData.bodyText,
                        coachingPrompt = ixveTorViewData.contextQuestion
                    )
                    // Attachments cannot be reached because of the check above; the branch only
                    // makes the when exhaustive.
                    else -> throw IllegalStateException("Unexpected contentType")
                }
            )

            //if it's not a last page then the scroll should move to the question
            val questionPage = if (questions.isNotEmpty() && pages.last() !is TextPage) {
                pages.size
            } else {
                null
            }

            pages.addAll(
                questions.mapIndexed { index, question ->
                    XrayContextQuestions(
                        ixveTorViewData, question,
                        topComponent = InsightPeek(showInsightPeek),
                        bottomComponent = if (index + 1 == questions.size)
                            EndComponent(isReplyButtonVisible = false) //replies aren't enabled on xray
                        else null
                    )
                }
            )

            // Copied into a new ArrayList, so the posted state does not share the mutable builder
            // list.
            contentLiveData.postValue(LoadedPagesState(ArrayList(pages)))

            // No scroll happens when replies are disabled, even if there are questions.
            if (showReplyButton && questionPage != null) {
                //go to questions
                scrollLiveData.postValue(ScrollToPageAction(questionPage))
            }
        }
    }

    /**
     * Runs on the IO dispatcher, and any exception from the repositories propagates to loadData's
     * catch.
     */
    private suspend fun getIxveTorViewData(): IxveTorViewData {
        // A preloaded artifact in args skips the repositories, and LoadingState is posted only on
        // the fetch path.
        val viewData = args.artifact ?: run {
            //post loading
            contentLiveData.postValue(LoadingState)

            val currentUser = repository.getCurrentUserBlocking()
            // args.startTime is used as the conversation id here and below, and args.endTime as
            // the artifact id.
            val conversation = coachingRepository.getConversation(args.startTime)
            //load data
            IxveTorViewData(
                coachingRepository.getIxveTorArtifact(
                    conversationId = args.startTime,
                    artifactId = args.endTime
                ), conversation, currentUser
            )
        }

        // Attachments are posted here and get no pages. A null attachmentUrl or contentTypeFormat
        // throws, and loadData turns that into an error.
        if (viewData.contentType == IxveTorViewData.ContentType.ATTACHMENT) {
            contentLiveData.postValue(
                AttachmentLoaded(
                    AttachmentInfo(
                        viewData.attachmentUrl!!,
                        viewData.contentTypeFormat!!
                    )
                )
            )
        }

        return viewData
    }

    /**
     * Uses setValue, so it must be called on the main thread, and only after loadData has set
     * ixveTorViewData.
     */
    fun onReplyTapped() {
        scrollLiveData.setValue(ReplyToScreenAction(ixveTorViewData.conversationId))
        Analytics2.track(analytics, ArtifactReplyTapped(source = source))
    }

    /** Closes the message screen. */
    fun dismiss() {
        // Assigned directly, so it must run on the main thread.
        scrollLiveData.value = MessageSendEvent
    }

    private fun logArtifactOpened() {

        val viewData = ixveTorViewData
        Analytics2.track(
            analytics,
            ArtifactOpened(
                source,
                viewData.contentType.toArtifactType(),
                viewData.conversationId.toInt(),
                viewData.id.toInt(),
                viewData.isMine,
                viewData.role.toRoleInConversation(),
                viewData.senderRole == Participant.Role.SYSTEM
            )
        )

        // Cleared only after the data is loaded and the open event is tracked.
        loading.postValue(false)
    }
}
