/*
 * Deferred call to AiCoachingComposablesKt.ChatPane. It captures an ActionHandler, a title, three
 * Function1 slots, a Function0 click callback and a Function2 content slot, and invoke replays
 * them with the composer from its first argument. The flag value handed to ChatPane is b_2.w(385)
 * on every call.
 */
package co.zenrivel.zenrivel.coaching.ai;

import co.zenrivel.zenrivel.shared.viewmodels.ActionHandler;

import app.functions2.Function0;
import app.functions2.Function1;
import app.functions2.Function2;

import kotlin.Unit;

public final class AiCoachingSection implements Function2 {
    public final String title;
    public final Function1 topContent;
    public final Function1 bottomContent;
    public final ActionHandler viewModel;
    public final Function0 onClick;
    public final Function2 content;
    public final Function1 footer;

    public AiCoachingSection(ActionHandler actionHandler,
                             String title,
                             Function1 topContent,
                             Function1 bottomContent,
                             Function0 onClick,
                             Function1 footer,
                             Function2 content,
                             int changed) {
        this.viewModel = actionHandler;
        this.title = title;
        this.topContent = topContent;
        this.bottomContent = bottomContent;
        this.onClick = onClick;
        this.footer = footer;
        this.content = content;
    }


    @Override
    public Object invoke(Object object, Object changed) {
        // The cast throws ClassCastException if the first argument is not a j_2.
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) object;
        int flags = androidx.compose.runtime.b_2.w(385);
        AiCoachingComposablesKt.ChatPane(this.viewModel, this.title, this.topContent, this.bottomContent, this.onClick, this.footer, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
