/*
 * Deferred call to AiCoachingComposablesKt.ChatUi. The constructor captures the conversation
 * state, a title, three Function1 callbacks, a Function2 content slot and an int of flags. invoke
 * replays them with the composer taken from its first argument, ignores its second argument, and
 * derives the flag value from the stored flags on every call.
 */
package co.zenrivel.zenrivel.coaching.ai;

import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadedState;

import app.functions2.Function1;
import app.functions2.Function2;

import kotlin.Unit;

public final class AiCoachingChatUi implements Function2 {
    public final String title;
    public final Function1 topContent;
    public final Function1 bottomContent;
    public final ConversationLoadedState viewModel;
    public final int flags;
    public final Function1 onSelect;
    public final Function2 content;

    public AiCoachingChatUi(ConversationLoadedState conversationLoadedState,
                            String title,
                            Function1 topContent,
                            Function1 bottomContent,
                            Function1 onSelect,
                            Function2 content,
                            int flags) {
        this.viewModel = conversationLoadedState;
        this.title = title;
        this.topContent = topContent;
        this.bottomContent = bottomContent;
        this.onSelect = onSelect;
        this.content = content;
        this.flags = flags;
    }


    @Override
    public Object invoke(Object object, Object changed) {
        // The first argument must be a j_2 composer, and anything else throws ClassCastException
        // here.
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) object;
        // OR-ing 1 into the stored flags sets the lowest bit before b_2.w, so stored flags 6 are
        // handed over as 7 and stored flags 7 stay 7.
        int updatedFlags = androidx.compose.runtime.b_2.w(1 | this.flags);
        AiCoachingComposablesKt.ChatUi(this.viewModel, this.title, this.topContent, this.bottomContent, this.onSelect, this.content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
