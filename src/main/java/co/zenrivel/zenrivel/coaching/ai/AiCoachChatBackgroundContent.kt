/*
 * Draws the AI coaching chat body inside a layout node. It picks one screen from the class of
 * loadingState's value. Only for SettingsAndAiCoachingState does it add the conversations sheet,
 * and it adds the A2_2.c content whenever bannerState holds true. Callbacks handed down are built
 * from the view model or the Boolean states and stored through the composer so later passes can
 * reuse them. contentState is not read here; it goes to AiCoachingContentRenderer together with
 * the same view model.
 */
package co.zenrivel.zenrivel.coaching.ai

import androidx.compose.foundation.layout.C0_2
import androidx.compose.runtime.d0_2
import co.zenrivel.zenrivel.coaching.ai.ui.BottomSheets
import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel
import co.zenrivel.zenrivel.shared.viewmodels.BaseViewModel
import co.zenrivel.zenrivel.shared.viewmodels.InitialLoadErrorState
import co.zenrivel.zenrivel.shared.viewmodels.InitialLoadState
import co.zenrivel.zenrivel.shared.viewmodels.NoConsentError
import co.zenrivel.zenrivel.shared.viewmodels.SettingsAndAiCoachingState
import com.google.android.gms.internal.mlkit_vision_common.A2_2
import composition.CompositeKeyUpdater
import kotlin.NoWhenBranchMatchedException

/**
 * Content of the AI coach chat background: the screen for the current loading state,
 * the conversations bottom sheet and, when flagged, the dialog shown on top.
 */
class AiCoachChatBackgroundContent(
    val onRetry: () -> Unit,
    val onDismiss: () -> Unit,
    val viewModel: AiCoachingViewModel,
    val loadingState: d0_2<Any?>,
    val contentState: d0_2<Any?>,
    val toggleState: d0_2<Any?>,
    val bannerState: d0_2<Any?>,
) : (androidx.compose.foundation.layout.p, androidx.compose.runtime.j_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        padding: androidx.compose.foundation.layout.p,
        composer: androidx.compose.runtime.j_2,
        stateKey: Int,
    ) {
        // The body is replaced by a Q() call only when stateKey and 0x11 equals 16 and y() is
        // true. For example, stateKey 16 gives 16 and may skip, while 17 gives 17 and always
        // draws.
        if ((stateKey and 0x11) == 16 && (composer as androidx.compose.runtime.n_2).y()) {
            (composer as androidx.compose.runtime.n_2).Q()
        } else {
            // The node is set up in a fixed order: a0(), then m(factory) when O is true or k0()
            // otherwise, then the measure policy, local map, key hash and modifier writes.
            val fill = C0_2.c
            val measurePolicy = androidx.compose.foundation.layout.n_2.d(androidx.compose.ui.d_2.b, false)
            val composerImpl = composer as androidx.compose.runtime.n_2
            val compositeKeyHash = composerImpl.P_3
            val localMap = composerImpl.n()
            val modifier = androidx.compose.ui.a_2.c(composer, fill)
            val factory = androidx.compose.ui.node.g_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.k0()
            }
            androidx.compose.runtime.b_2.s(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.b_2.s(composer, localMap, androidx.compose.ui.node.g_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
            // The key hash is written only when O is true or when K() returns something other than
            // P_3, so an unchanged hash is not written again.
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                CompositeKeyUpdater.update(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.s(composer, modifier, androidx.compose.ui.node.g_2.d)
            val state = loadingState
            // A non-null value that is not a BaseViewModel fails this cast with ClassCastException
            // before any screen is chosen.
            val value = state.value as BaseViewModel?
            val empty = androidx.compose.runtime.i_2.a
            val onRetry = this.onRetry
            val onDismiss = this.onDismiss
            val viewModel = this.viewModel
            // Branches are tested in order, and a null value or one matching none of the four
            // classes reaches the throw below.
            if (value is SettingsAndAiCoachingState) {
                composerImpl.W(192496660)
                val data = state.value as SettingsAndAiCoachingState
                // The animation is keyed by the class of conversationState, not the state object.
                // AiCoachingContentRenderer compares the class it receives against the loading,
                // loaded and error conversation classes.
                androidx.compose.animation.n_2.g(
                    data.content.conversationState::class,
                    null,
                    androidx.compose.animation.core.b_2.w(300, 0, null, 6),
                    "AiCoaching Loading Animation",
                    androidx.compose.runtime.internal.h_2.d(
                        -7804063,
                        AiCoachingContentRenderer(data, viewModel, contentState),
                        composer,
                    ),
                    composer,
                    28032,
                    2,
                )
                composerImpl.q(false)
            } else if (value is NoConsentError) {
                composerImpl.W(195986268)
                AiCoachingComposables.PrivacySection(onRetry, onDismiss, null, composer, 0)
                composerImpl.q(false)
            } else if (value is InitialLoadErrorState) {
                composerImpl.W(196329624)
                composerImpl.W(5004770)
                val retryChanged = composerImpl.j(viewModel)
                var retry = composerImpl.K()
                // A new AiCoachingViewModelAction of kind 1 is built only when j(viewModel) is
                // true or K() returned the i_2.a object; otherwise the stored action is reused.
                if (retryChanged || retry === empty) {
                    retry = AiCoachingViewModelAction(viewModel, 1)
                    composerImpl.h0(retry)
                }
                val onRetryClick = retry as () -> Unit
                composerImpl.q(false)
                AiCoachingComposables.ErrorState(onRetryClick, composer, 0)
                composerImpl.q(false)
            } else {
                // W and q(false) are still called before throwing, keeping the W/q pairing that
                // every other path has.
                if (value !is InitialLoadState) {
                    composerImpl.W(421849605)
                    composerImpl.q(false)
                    throw NoWhenBranchMatchedException()
                }
                composerImpl.W(196546345)
                AiCoachingComposables.LoadingIndicator(composer, 0)
                composerImpl.q(false)
            }
            composerImpl.W(421988415)
            // The sheet is added only for SettingsAndAiCoachingState; the loading, no-consent and
            // error screens get none.
            if (state.value is SettingsAndAiCoachingState) {
                val content = (state.value as SettingsAndAiCoachingState).content
                composerImpl.W(5004770)
                val selectChanged = composerImpl.j(viewModel)
                var select = composerImpl.K()
                if (selectChanged || select === empty) {
                    // Kind 0 of AiCoachingCallbacks casts its argument to String and passes it to
                    // changeConversation, so the sheet must call this with a String.
                    select = AiCoachingCallbacks(viewModel, 0)
                    composerImpl.h0(select)
                }
                val onSelectConversation = select as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.W(5004770)
                val closeChanged = composerImpl.j(viewModel)
                var close = composerImpl.K()
                if (closeChanged || close === empty) {
                    close = AiCoachingViewModelAction(viewModel, 2)
                    composerImpl.h0(close)
                }
                val onCloseClick = close as () -> Unit
                composerImpl.q(false)
                val toggle = toggleState
                // A null or non-Boolean value in toggleState fails this cast.
                val shouldShow = toggle.value as Boolean
                composerImpl.W(5004770)
                var hideSheet = composerImpl.K()
                // Only the i_2.a check gates this action, since no input is compared. The first
                // ResetFlagAction stored, holding toggleState, is reused on later passes.
                if (hideSheet === empty) {
                    hideSheet = ResetFlagAction(toggle, 1)
                    composerImpl.h0(hideSheet)
                }
                val onSheetDismiss = hideSheet as () -> Unit
                composerImpl.q(false)
                BottomSheets.ConversationsBottomSheet(
                    content.historicalConversations,
                    onSelectConversation,
                    onCloseClick,
                    shouldShow,
                    onSheetDismiss,
                    composer,
                    24576,
                )
            }
            composerImpl.q(false)
            composerImpl.W(422009793)
            val banner = bannerState
            // bannerState is checked for every loading state, not only the loaded one, and like
            // toggleState it must hold a Boolean.
            if (banner.value as Boolean) {
                composerImpl.W(5004770)
                var hideBanner = composerImpl.K()
                if (hideBanner === empty) {
                    hideBanner = ResetFlagAction(banner, 2)
                    composerImpl.h0(hideBanner)
                }
                val onBannerDismiss = hideBanner as () -> Unit
                composerImpl.q(false)
                A2_2.c(onRetry, onDismiss, onBannerDismiss, composer, 384)
            }
            composerImpl.q(false)
            // A single q(true) here matches the single a0() in the node setup above, after the W/q
            // pairs inside are balanced.
            composerImpl.q(true)
        }
    }
}
