/*
 * Builds the Compose UI of an AI coaching chat. AiCoachingScreen collects the view model's state
 * flow and shows a privacy notice, a chat pane or a loading spinner, with a header above and a
 * conversation history sheet over them. ChatPane switches on the conversation's loading, loaded or
 * error state, and ChatUi lays out the message list, optional quick-reply options and the input
 * row. Quick replies and the input row both send through sendMessage, which raises a scroll flag
 * that MessageList consumes and clears after scrolling to the last item. The info toggle, the
 * draft text and quick-reply visibility live in remembered local state, while conversation data
 * comes from the view model's state.
 */
package co.zenrivel.zenrivel.coaching.ai

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.sqlite.db.framework.c_2
import co.zenrivel.zenrivel.analytics.events.MessageSent
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.coaching.ai.ui.AiCoachingContainer
import co.zenrivel.zenrivel.coaching.ai.ui.AiCoachingHeader
import co.zenrivel.zenrivel.coaching.ai.ui.ConversationsBottomSheet
import co.zenrivel.zenrivel.settings.subscription.kmp.TextActionButton
import co.zenrivel.zenrivel.settings.subscription.kmp.CompactTextButton
import co.zenrivel.zenrivel.shared.models.CoachingStyle
import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel
import co.zenrivel.zenrivel.shared.viewmodels.ChatCardButtonUiState
import co.zenrivel.zenrivel.shared.viewmodels.ConversationErrorState
import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadedState
import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadingState
import co.zenrivel.zenrivel.shared.viewmodels.ActionHandler
import co.zenrivel.zenrivel.shared.viewmodels.Message
import co.zenrivel.zenrivel.shared.viewmodels.MessageUiMine
import co.zenrivel.zenrivel.shared.viewmodels.MessageUiSystem
import co.zenrivel.zenrivel.shared.viewmodels.NoConsentError
import co.zenrivel.zenrivel.shared.viewmodels.SettingsAndAiCoachingState
import com.google.android.gms.internal.mlkit_vision_common.u2_2
import com.google.android.gms.internal.mlkit_vision_common.w2_2
import com.google.android.gms.internal.mlkit_vision_common.x3_2
import com.google.android.gms.internal.mlkit_vision_common.y2_2
import com.google.android.gms.internal.mlkit_vision_common.y3
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import analytics.compose.LocalAnalytics
import theme.AppColors
import theme.AppTypography
import tracking.AnalyticsTracker
import tracking.track

/**
 * Centered privacy notice with a button and a compact link; both callbacks go straight to those
 * buttons, so navigation is left to the caller.
 */
@Composable
fun PrivacySection(
    onViewAiPreferencesClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = y3.b(2132017222),
            textAlign = TextAlign.Center,
            style = AppTypography.titleLarge,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = y3.b(2132017221),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyMedium,
        )
        Spacer(modifier = Modifier.height(32.dp))
        TextActionButton(text = y3.b(2132017653), onClick = onViewAiPreferencesClicked)
        Spacer(modifier = Modifier.height(24.dp))
        CompactTextButton(text = y3.b(2132018135), onClick = onPrivacyPolicyClicked)
    }
}

/**
 * Screen root that composes the header, the main area and the conversation sheet, routing user
 * actions either to view model calls or to local remembered flags.
 */
@Composable
fun AiCoachingScreen(
    viewModel: AiCoachingViewModel,
    onViewAiPreferencesClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
) {
    val state = viewModel.state.collectAsState()
    // showInfo toggles the privacy section in place of the chat and is kept across recompositions,
    // independent of state updates.
    val showInfo = remember { mutableStateOf(false) }
    val showConversations = remember { mutableStateOf(false) }
    // isConversationLoaded mirrors whether the state is SettingsAndAiCoachingState, but it is
    // written in an effect after composition, so the first frame with a new coaching state still
    // renders LoadingIndicator and the chat appears on the next frame.
    val isConversationLoaded = remember { mutableStateOf(false) }
    // The draft text is held here rather than in ChatUi, so the send callback below can clear it
    // and it is kept while ChatPane switches between loading and loaded.
    val newMessageText = remember { mutableStateOf("") }
    val analytics = LocalAnalytics.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Each safe cast short-circuits to null, so the title is null unless the state is the coaching
    // state and its current conversation is loaded; for example a ConversationLoadingState yields
    // no title.
    val title = (((state.value as? SettingsAndAiCoachingState)?.aiCoachingUiState?.currentConversationLoadingState)
        as? ConversationLoadedState)?.conversationUiState?.conversationTitle
    // The header's buttons take taps once the state holds the coaching content.
    val headerState = state.value is SettingsAndAiCoachingState

    // Keyed on the state value so the flag is recomputed after each new state; LaunchedEffect
    // compares keys by equality, so an equal state does not rerun it.
    LaunchedEffect(state.value) {
        isConversationLoaded.value = state.value is SettingsAndAiCoachingState
    }
    // Keyed on Unit so the page view is tracked once each time the screen enters composition, not
    // on recompositions or state changes.
    LaunchedEffect(Unit) {
        analytics.trackPageView(PageName.AI_COACHING_HOME.rawValue)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // Fills the status bar inset with a fixed ARGB color before the header.
        StatusBarSpacer(Color(0xFFFFFAF2))
        AiCoachingHeader(
            title,
            headerState,
            {
                // The keyboard is hidden before toggling so it does not stay open over the privacy
                // section.
                keyboardController?.hide()
                showInfo.value = !showInfo.value
            },
            { viewModel.createNewConversation() },
            { showConversations.value = true },
        )
        // weight(1f) gives the main area all height left after the status bar spacer and header.
        Box(modifier = Modifier.weight(1f)) {
            AiCoachingContainer(null) {
                val current = state.value
                // Without consent the chat stays blocked behind the privacy section.
                if (showInfo.value || current is NoConsentError) {
                    PrivacySection(
                        onViewAiPreferencesClicked = onViewAiPreferencesClicked,
                        onPrivacyPolicyClicked = onPrivacyPolicyClicked,
                    )
                } else if (isConversationLoaded.value && current is SettingsAndAiCoachingState) {
                    ChatPane(
                        conversationState = current.aiCoachingUiState.currentConversationLoadingState,
                        newMessageText = newMessageText.value,
                        onNewMessageTextChanged = { newMessageText.value = it },
                        onSendMessageClicked = {
                            viewModel.sendMessageToCurrentConversation(it)
                            newMessageText.value = ""
                        },
                        onReconnectConversationClicked = { viewModel.selectCurrentConversation() },
                        onMessageButtonClicked = { viewModel.messageButtonClicked(it) },
                        onThumbsButtonClicked = { messageId, isThumbsUp ->
                            viewModel.sendFeedback(if (isThumbsUp) 1 else -1, messageId)
                        },
                    )
                } else {
                    LoadingIndicator()
                }
            }
            // The conversation history sheet lies over the chat once the coaching content is
            // loaded.
            val loaded = state.value
            if (loaded is SettingsAndAiCoachingState) {
                // Visibility comes from showConversations and only the dismiss callback resets it;
                // the change and create callbacks go to the view model and leave the flag as it
                // is.
                ConversationsBottomSheet(
                    loaded.aiCoachingUiState.historicalConversations,
                    { viewModel.changeConversation(it) },
                    { viewModel.createNewConversation() },
                    showConversations.value,
                    { showConversations.value = false },
                )
            }
        }
    }
}

/**
 * Chooses the pane by conversation state: a spinner while loading, ChatUi when loaded, and a
 * dimmed overlay with a reconnect button on error; a state matching none of the three leaves only
 * the empty box.
 */
@Composable
fun ChatPane(
    conversationState: ActionHandler,
    newMessageText: String,
    onNewMessageTextChanged: (String) -> Unit,
    onSendMessageClicked: (String) -> Unit,
    onReconnectConversationClicked: () -> Unit,
    onMessageButtonClicked: (ChatCardButtonUiState) -> Unit,
    onThumbsButtonClicked: (String, Boolean) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        when (conversationState) {
            is ConversationLoadingState -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = AppColors.primary,
                        strokeWidth = 4.dp,
                    )
                }
            }
            is ConversationLoadedState -> {
                ChatUi(
                    conversationState,
                    newMessageText,
                    onNewMessageTextChanged,
                    onSendMessageClicked,
                    onMessageButtonClicked,
                    onThumbsButtonClicked,
                )
            }
            is ConversationErrorState -> {
                // Dimmed overlay that swallows touches meant for the content below
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(r_2.b(0.5f, r_2.b))
                        .pointerInput(Unit) { detectTapGestures { } },
                    contentAlignment = Alignment.Center,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = "We had a problem connecting to the conversation.",
                            modifier = Modifier.padding(bottom = 16.dp),
                            color = r_2.f,
                            style = AppTypography.bodyLarge,
                        )
                        // Reconnect calls back to AiCoachingScreen, which reselects the current
                        // conversation through the view model.
                        TextButton(onClick = { onReconnectConversationClicked() }) {
                            Text("Reconnect")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Aligns a message by its type, MessageUiMine to the end and MessageUiSystem to the start; the
 * user branch uses only the text, while the system branch forwards the other parameters unchanged.
 */
@Composable
fun MessageItem(
    message: Message,
    mine: Boolean,
    isSystem: Boolean,
    text: String?,
    style: CoachingStyle?,
    onButtonClicked: (ChatCardButtonUiState) -> Unit,
    onThumbsButtonClicked: (String, Boolean) -> Unit,
    expanded: Boolean,
    label: String?,
    count: Int?,
) {
    val context = LocalContext.current
    when (message) {
        is MessageUiMine -> {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End,
            ) {
                w2_2.a(message.text, null)
            }
        }
        is MessageUiSystem -> {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
            ) {
                // remember keyed on context builds this value once per context instead of on every
                // recomposition.
                val contextAction = remember(context) { c_2(context, 7) }
                u2_2.a(
                    null,
                    message,
                    style,
                    mine,
                    isSystem,
                    text,
                    onButtonClicked,
                    contextAction,
                    onThumbsButtonClicked,
                    expanded,
                    label,
                    count,
                )
            }
        }
    }
}

/**
 * Shows the messages in a lazy column, crossfading between a layout with a title header and one
 * without, and scrolls to the last item when the caller raises enabled.
 */
@Composable
fun MessageList(
    conversationTitle: String,
    isEmpty: Boolean,
    list: List<Message>,
    subtitle: String?,
    style: CoachingStyle?,
    enabled: Boolean,
    hint: String?,
    onShouldScrollToUserMessageChange: (Boolean) -> Unit,
    onMessageButtonClicked: (ChatCardButtonUiState) -> Unit,
    onThumbsButtonClicked: (String, Boolean) -> Unit,
    key: String?,
) {
    // The intro branch is taken when there is at most one message and the conversation is not new.
    // For example, 1 message with isEmpty false shows the title header; 0 messages with isEmpty true
    // does not. Each branch remembers its own list state.
    Crossfade(
        targetState = list.size <= 1 && !isEmpty,
        animationSpec = tween(durationMillis = 300),
        label = "Message List Transition",
    ) { showIntro ->
        val listState = rememberLazyListState()
        // Scroll to the newest message after the user has sent one
        LaunchedEffect(enabled, list.size) {
            // Runs when enabled or the list size changes; with enabled true and 5 messages it
            // scrolls to index 4, then clears the flag through the callback, so later size changes
            // do nothing until the next send raises it again.
            if (enabled && list.isNotEmpty()) {
                listState.animateScrollToItem(list.lastIndex)
                onShouldScrollToUserMessageChange(false)
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            if (showIntro) {
                item {
                    Text(text = conversationTitle, style = AppTypography.titleLarge)
                }
            }
            // ChatUi passes the conversation behavior as hint and the conversation id as key, so
            // label falls back to the id when the behavior is null; since isEmpty is
            // messages.isEmpty(), the intro branch there means exactly one message.
            itemsIndexed(list) { index, message ->
                MessageItem(
                    message = message,
                    mine = index == list.lastIndex,
                    isSystem = showIntro,
                    text = subtitle,
                    style = style,
                    onButtonClicked = onMessageButtonClicked,
                    onThumbsButtonClicked = onThumbsButtonClicked,
                    expanded = isEmpty,
                    label = hint ?: key,
                    count = index,
                )
            }
        }
    }
}

/**
 * Lays out a loaded conversation as a message list, optional quick replies, the input row and a
 * keyboard-height spacer, with both send paths going through sendMessage.
 */
@Composable
fun ChatUi(
    viewModel: ConversationLoadedState,
    newMessageText: String,
    onNewMessageTextChanged: (String) -> Unit,
    onSendMessageClicked: (String) -> Unit,
    onMessageButtonClicked: (ChatCardButtonUiState) -> Unit,
    onThumbsButtonClicked: (String, Boolean) -> Unit,
) {
    val analytics = LocalAnalytics.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val conversation = viewModel.conversationUiState
    // Keyed on conversationId so switching conversation starts with the scroll flag cleared.
    val shouldScrollToUserMessage = remember(conversation.conversationId) { mutableStateOf(false) }
    // Remembered without a key, but the effect keyed on viewModel sets it back to true whenever a
    // state unequal to the last arrives, so options the user closed reappear on the next such
    // update.
    val showQuickReplies = remember { mutableStateOf(true) }
    val isKeyboardVisible = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // The IME inset is in pixels and read on each composition; any positive value counts as the
    // keyboard being open.
    val imeBottom = WindowInsets.ime.getBottom(density)

    LaunchedEffect(imeBottom) {
        isKeyboardVisible.value = imeBottom > 0
    }
    LaunchedEffect(viewModel) {
        showQuickReplies.value = true
    }
    // Tracks a conversation-opened event once per distinct conversation id, not on each new state
    // for the same conversation.
    LaunchedEffect(conversation.conversationId) {
        analytics.trackConversationOpened(viewModel.conversationUiState.conversationId)
    }

    // Converts a pixel dimension to dp by dividing by density, e.g. 48 px at density 3.0 gives
    // 16.dp; the result pads all four sides.
    val contentPadding = (x3_2.b().getDimension(2131165273) / density.density).dp
    Column(modifier = Modifier.fillMaxSize().padding(PaddingValues(contentPadding))) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        ) {
            MessageList(
                conversation.conversationTitle,
                conversation.messages.isEmpty(),
                conversation.messages,
                conversation.complianceMessage,
                conversation.coachingStyle,
                shouldScrollToUserMessage.value,
                conversation.conversationBehavior,
                { shouldScrollToUserMessage.value = it },
                onMessageButtonClicked,
                onThumbsButtonClicked,
                conversation.conversationId,
            )
        }
        // Quick replies are hidden while the keyboard is open
        if (!viewModel.promptSuggestions.isNullOrEmpty() && showQuickReplies.value && !isKeyboardVisible.value) {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                // The !! relies on the enclosing condition, which has already checked
                // promptSuggestions with isNullOrEmpty in this composition.
                OptionsSheet(
                    options = viewModel.promptSuggestions!!,
                    onOptionSelected = { option ->
                        sendMessage(
                            analytics,
                            showQuickReplies,
                            shouldScrollToUserMessage,
                            keyboardController,
                            viewModel,
                            option,
                            onSendMessageClicked,
                        )
                    },
                    onClose = { showQuickReplies.value = false },
                )
            }
        }
        // The input row gets the draft, its change callback, a send action and
        // conversation.canSend; the send action uses the newMessageText captured in this
        // composition.
        y2_2.a(
            Modifier.fillMaxWidth(),
            newMessageText,
            onNewMessageTextChanged,
            {
                sendMessage(
                    analytics,
                    showQuickReplies,
                    shouldScrollToUserMessage,
                    keyboardController,
                    viewModel,
                    newMessageText,
                    onSendMessageClicked,
                )
            },
            conversation.canSend,
        )
        // The spacer's height follows the IME bottom inset, lifting the input row above the
        // keyboard and shrinking to nothing when the inset is zero.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.ime))
    }
}

/**
 * Sends only non-blank text while the conversation can send: hides quick replies, hands the text
 * to onSend, raises the scroll flag MessageList consumes, hides the keyboard and logs MessageSent.
 * Text such as three spaces, or a state with canSend false, makes it a no-op.
 */
fun sendMessage(
    analytics: AnalyticsTracker,
    showQuickReplies: MutableState<Boolean>,
    shouldScrollToUserMessage: MutableState<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    viewModel: ConversationLoadedState,
    text: String,
    onSend: (String) -> Unit,
) {
    // trim is used only to test for blank text; the untrimmed text is what is sent, so " hi " goes
    // out with its spaces.
    if (text.trim().isNotEmpty()) {
        val conversation = viewModel.conversationUiState
        if (conversation.canSend) {
            showQuickReplies.value = false
            onSend(text)
            shouldScrollToUserMessage.value = true
            keyboardController?.hide()
            // Counts MessageUiMine entries in conversation.messages, e.g. two earlier user
            // messages give 2; conversation was read before onSend ran.
            val userMessageCount = conversation.messages.count { it is MessageUiMine }
            analytics.track(
                MessageSent(
                    PageName.AI_COACHING_HOME.rawValue,
                    conversation.conversationId,
                    userMessageCount,
                    false,
                ),
            )
        }
    }
}

/**
 * Error column with a title, a message and an outlined retry button that calls retryOnClick
 * directly.
 */
@Composable
fun ErrorState(retryOnClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = "Error", style = AppTypography.titleLarge)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = "Something went wrong. Please try again.", style = AppTypography.bodyMedium)
        Spacer(modifier = Modifier.height(16.dp))
        OutlinedButton(
            onClick = retryOnClick,
            colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.primary),
        ) {
            Text("Retry")
        }
    }
}

/**
 * Centered 48 dp spinner in the primary color that fills its parent, drawn the same way as
 * ChatPane's loading branch.
 */
@Composable
fun LoadingIndicator() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = AppColors.primary,
            strokeWidth = 4.dp,
        )
    }
}

/**
 * Converts the top status bar inset from pixels to dp inside the density scope and paints a
 * full-width box of that height; with no inset the box has zero height.
 */
@Composable
fun StatusBarSpacer(color: Color) {
    val density = LocalDensity.current
    val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    Box(
        modifier = Modifier
            .height(statusBarHeight)
            .fillMaxWidth()
            .background(color),
    )
}

/**
 * Horizontal strip of quick-reply options with a close icon; each option is clickable text that
 * calls onOptionSelected with its own string.
 */
@Composable
fun OptionsSheet(
    options: List<String>,
    onOptionSelected: (String) -> Unit,
    onClose: () -> Unit,
) {
    // RoundedCornerShape takes topStart, topEnd, bottomEnd and bottomStart in that order, so only
    // the bottom-start corner is square.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp, 20.dp, 20.dp, 0.dp))
            .background(r_2.b(0.06f, r_2.d))
            .padding(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the options share the width left after the close icon, spaced
            // evenly.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A divider goes before every option but the first, so three options get two
                // dividers.
                options.forEachIndexed { index, option ->
                    if (index > 0) {
                        VerticalDivider(
                            modifier = Modifier.height(30.dp).width(1.dp),
                            color = r_2.b(0.3f, r_2.d),
                        )
                    }
                    Text(
                        text = option,
                        modifier = Modifier
                            .clickable { onOptionSelected(option) }
                            .padding(horizontal = 4.dp, vertical = 16.dp),
                        color = r_2.c,
                        fontWeight = v_2.SemiBold,
                        textAlign = TextAlign.Center,
                        style = AppTypography.labelLarge,
                    )
                }
            }
            // The close icon only calls onClose; in ChatUi that hides quick replies until the next
            // unequal conversation state shows them again.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Close",
                modifier = Modifier
                    .clickable { onClose() }
                    .padding(start = 4.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .size(20.dp),
            )
        }
    }
}
