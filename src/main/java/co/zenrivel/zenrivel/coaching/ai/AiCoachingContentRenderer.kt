/*
 * Draws the content for one conversation state class: a loading indicator, the chat pane, an error
 * message with a retry button, or nothing for any other class. The loaded and error branches set
 * up layout nodes in the same sequence as AiCoachChatBackgroundContent. Every callback they pass
 * down is built from viewModel or visibleState and stored through the composer for reuse on later
 * passes. visibleState holds the String given to ChatPane, and text changes flow back into it
 * through AiCoachingStateUpdater kind 1.
 */
package co.zenrivel.zenrivel.coaching.ai

import actions.LambdaDispatcher
import androidx.compose.foundation.layout.C0_2
import androidx.compose.runtime.d0_2
import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel
import co.zenrivel.zenrivel.shared.viewmodels.ConversationErrorState
import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadedState
import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadingState
import co.zenrivel.zenrivel.shared.viewmodels.SettingsAndAiCoachingState
import composition.CompositeKeyUpdater
import handlers.StateCallback
import kotlin.reflect.KClass
import theme.AppTextStyles

/** Renders the content for the current conversation state type inside the crossfade. */
class AiCoachingContentRenderer(
    val aiState: SettingsAndAiCoachingState,
    val viewModel: AiCoachingViewModel,
    val visibleState: d0_2<Any?>,
) : (KClass<*>, androidx.compose.runtime.j_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        type: KClass<*>,
        composer: androidx.compose.runtime.j_2,
        stateKey: Int,
    ) {
        // This is KClass equality, so only the exact ConversationLoadingState class matches, and
        // no state data is read in this branch.
        if (type == ConversationLoadingState::class) {
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.W(-562469889)
            AiCoachingComposables.LoadingIndicator(composerImpl, 0)
            composerImpl.q(false)
        } else {
            val isLoaded = type == ConversationLoadedState::class
            val empty = androidx.compose.runtime.i_2.a
            val viewModel = this.viewModel
            if (isLoaded) {
                val composerImpl = composer as androidx.compose.runtime.n_2
                composerImpl.W(-562253912)
                val fill = C0_2.c
                // The setup sequence is a0(), m(factory) or k0() depending on O, then measure
                // policy, local map, the key hash when it changed, and modifier.
                val measurePolicy = androidx.compose.foundation.layout.n_2.d(androidx.compose.ui.d_2.b, false)
                val compositeKeyHash = composerImpl.P_3
                val localMap = composerImpl.n()
                val modifier = androidx.compose.ui.a_2.c(composerImpl, fill)
                val factory = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.k0()
                }
                androidx.compose.runtime.b_2.s(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.b_2.s(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    CompositeKeyUpdater.update(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.b_2.s(composerImpl, modifier, androidx.compose.ui.node.g_2.d)
                // The chat data comes from aiState, captured when this renderer was built, while
                // type decides only which branch runs.
                val messagingState = aiState.content.conversationState
                val selection = visibleState
                // A null or non-String value in visibleState fails this cast.
                val selectionText = selection.value as String
                composerImpl.W(5004770)
                var textChange = composerImpl.K()
                // Only the i_2.a check gates this updater, since no input is compared. Kind 1
                // casts each new value to String and stores it in visibleState.
                if (textChange === empty) {
                    textChange = AiCoachingStateUpdater(selection, 1)
                    composerImpl.h0(textChange)
                }
                val onSelectionTextChange = textChange as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.W(-1633490746)
                // This callback is rebuilt only when j(viewModel) is true or K() returned i_2.a.
                // The StateCallback receives 16, viewModel and visibleState.
                val sendChanged = composerImpl.j(viewModel)
                var send = composerImpl.K()
                if (sendChanged || send === empty) {
                    send = StateCallback(16, viewModel, selection)
                    composerImpl.h0(send)
                }
                val onSendMessage = send as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.W(5004770)
                val scrollChanged = composerImpl.j(viewModel)
                var scroll = composerImpl.K()
                if (scrollChanged || scroll === empty) {
                    // This uses kind 3. The retry button in the error branch uses kind 4 of the
                    // same class, so the kind alone selects the action.
                    scroll = AiCoachingViewModelAction(viewModel, 3)
                    composerImpl.h0(scroll)
                }
                val onScrollToBottom = scroll as () -> Unit
                composerImpl.q(false)
                composerImpl.W(5004770)
                val navigationChanged = composerImpl.j(viewModel)
                var navigation = composerImpl.K()
                if (navigationChanged || navigation === empty) {
                    // Kind 1 forwards to messageButtonClicked, so ChatPane must pass a
                    // ChatCardButtonUiState to this callback.
                    navigation = AiCoachingCallbacks(viewModel, 1)
                    composerImpl.h0(navigation)
                }
                val onPrimaryActionClick = navigation as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.W(5004770)
                val dispatchChanged = composerImpl.j(viewModel)
                var dispatch = composerImpl.K()
                if (dispatchChanged || dispatch === empty) {
                    // Of the five callbacks passed to ChatPane, this is the only one taking two
                    // arguments.
                    dispatch = LambdaDispatcher(viewModel, 4)
                    composerImpl.h0(dispatch)
                }
                val onSend = dispatch as (Any?, Any?) -> Unit
                composerImpl.q(false)
                // Argument order matters: text change, send message and primary action are all
                // one-argument callbacks of the same type, so swapping them would still compile.
                AiCoachingComposables.ChatPane(
                    messagingState,
                    selectionText,
                    onSelectionTextChange,
                    onSendMessage,
                    onScrollToBottom,
                    onPrimaryActionClick,
                    onSend,
                    composerImpl,
                    384,
                )
                // q(true) matches this branch's a0() and q(false) matches the W at its start; both
                // run only after ChatPane.
                composerImpl.q(true)
                composerImpl.q(false)
            } else if (type == ConversationErrorState::class) {
                val composerImpl = composer as androidx.compose.runtime.n_2
                composerImpl.W(-560728030)
                // The outer node uses C0_2.c with d_2.f, and the inner one uses the bare
                // modifierCompanion with the t_2.a policy, so the message and button sit inside
                // two nested nodes.
                val modifierCompanion = androidx.compose.ui.p.b
                val fill = C0_2.c
                val measurePolicy = androidx.compose.foundation.layout.n_2.d(androidx.compose.ui.d_2.f, false)
                val compositeKeyHash = composerImpl.P_3
                val localMap = composerImpl.n()
                val modifier = androidx.compose.ui.a_2.c(composerImpl, fill)
                val factory = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.k0()
                }
                // The setters are held in locals because the inner node below writes through the
                // same g_2 members.
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.b_2.s(composerImpl, measurePolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.b_2.s(composerImpl, localMap, setLocalMap)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    CompositeKeyUpdater.update(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.b_2.s(composerImpl, modifier, setModifier)
                val horizontalAlignment = androidx.compose.ui.d_2.o
                val columnPolicy = androidx.compose.foundation.layout.t_2.a(
                    androidx.compose.foundation.layout.k_2.c,
                    horizontalAlignment,
                    composerImpl,
                    48,
                )
                // The inner node repeats the setup sequence with its own P_3 and n() reads, taken
                // after the outer node's writes.
                val columnKeyHash = composerImpl.P_3
                val columnLocalMap = composerImpl.n()
                val columnModifier = androidx.compose.ui.a_2.c(composerImpl, modifierCompanion)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.k0()
                }
                androidx.compose.runtime.b_2.s(composerImpl, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.s(composerImpl, columnLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.K() != columnKeyHash) {
                    CompositeKeyUpdater.update(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.b_2.s(composerImpl, columnModifier, setModifier)
                val textColor = androidx.compose.ui.graphics.r_2.f
                val textStyle = AppTextStyles.current(composerImpl)
                // The message is a fixed English string; the conversation error object itself is
                // not read.
                androidx.compose.material3.m3_2.b(
                    "We had a problem connecting to the conversation.",
                    androidx.compose.foundation.layout.b_2.A(modifierCompanion, 0.0f, 0.0f, 0.0f, 16.0f, 7),
                    textColor, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 438, 0, 65528,
                )
                composerImpl.W(5004770)
                val retryChanged = composerImpl.j(viewModel)
                var retry = composerImpl.K()
                // AiCoachingViewModelAction kind 4 is rebuilt only when j(viewModel) is true or
                // K() returned i_2.a.
                if (retryChanged || retry === empty) {
                    retry = AiCoachingViewModelAction(viewModel, 4)
                    composerImpl.h0(retry)
                }
                val onRetryClick = retry as () -> Unit
                composerImpl.q(false)
                androidx.compose.material3.u_2.b(
                    onRetryClick, null, false, null, null, null, null, null, null,
                    ComposableLambdas.retryButtonContent, composerImpl, 805306368, 510,
                )
                // The two q(true) calls match the two a0() calls of the inner and outer nodes in
                // reverse order, and q(false) then matches the W at the branch start.
                composerImpl.q(true)
                composerImpl.q(true)
                composerImpl.q(false)
            } else {
                // Any class other than the three tested draws nothing, but the W/q pair is still
                // recorded so every branch leaves balanced calls.
                val composerImpl = composer as androidx.compose.runtime.n_2
                composerImpl.W(-559557439)
                composerImpl.q(false)
            }
        }
    }
}
