/*
 * Zero-argument callback that forwards its captured analytics, two MutableState holders, keyboard
 * controller, conversation state, title and header callback to
 * AiCoachingComposablesKt.sendMessage, then returns Unit. Everything is fixed at construction, so
 * each call uses the same collaborators. The MutableState holders are passed as references, so
 * sendMessage works with their values at call time rather than at construction.
 */
package co.zenrivel.zenrivel.coaching.ai;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import analytics.Analytics;

import app.functions2.Function0;
import app.functions2.Function1;

import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadedState;

import kotlin.Unit;

public final class AiCoachingLaunchAction implements Function0 {
    public final String title;
    public final Analytics onAction;
    public final MutableState stateA;
    public final ConversationLoadedState viewModel;
    public final MutableState stateB;
    public final Function1 headerContent;
    /**
     * Keyboard controller handed on to sendMessage unchanged.
     */
    public final SoftwareKeyboardController platformContext;

    public AiCoachingLaunchAction(
            Analytics analytics,
            MutableState stateA,
            MutableState stateB,
            SoftwareKeyboardController platformContext,
            ConversationLoadedState conversationLoadedState,
            String title,
            Function1 headerContent
    ) {
        this.title = title;
        this.viewModel = conversationLoadedState;
        this.headerContent = headerContent;
        this.platformContext = platformContext;
        this.onAction = analytics;
        this.stateA = stateA;
        this.stateB = stateB;
    }


    @Override
    public Object invoke() {
        ConversationLoadedState conversationLoadedState = this.viewModel;
        Function1 headerContent = this.headerContent;
        SoftwareKeyboardController platformContext = this.platformContext;
        // Arguments go to sendMessage in the same order the constructor received them.
        AiCoachingComposablesKt.sendMessage(this.onAction, this.stateA, this.stateB, platformContext, conversationLoadedState, this.title, headerContent);
        return Unit.INSTANCE;
    }
}
