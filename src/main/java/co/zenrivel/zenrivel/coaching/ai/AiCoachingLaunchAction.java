package co.zenrivel.zenrivel.coaching.ai;

import androidx.compose.runtime.d0_2;
import androidx.compose.ui.platform.L0_2;

import analytics.Analytics;

import app.functions2.Function0;
import app.functions2.Function1;

import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadedState;

import kotlin.Unit;

/**
 * Captures everything sendMessage needs at construction. Every invoke calls sendMessage again with
 * the same captured references.
 */
public final class AiCoachingLaunchAction implements Function0 {
    public final String title;
    /**
     * onAction holds the Analytics instance and goes first to sendMessage.
     */
    public final Analytics onAction;
    public final d0_2 stateA;
    public final ConversationLoadedState viewModel;
    public final d0_2 stateB;
    public final Function1 headerContent;
    public final L0_2 platformContext;

    public AiCoachingLaunchAction(
            Analytics analytics,
            d0_2 stateA,
            d0_2 stateB,
            L0_2 platformContext,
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
        L0_2 platformContext = this.platformContext;
        // The argument order must match sendMessage: analytics, stateA, stateB, context, loaded
        // state, title, then header.
        AiCoachingComposablesKt.sendMessage(this.onAction, this.stateA, this.stateB, platformContext, conversationLoadedState, this.title, headerContent);
        return Unit.INSTANCE;
    }
}
