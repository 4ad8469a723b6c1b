/*
 * Deferred call to AiCoachingComposablesKt.MessageList. The constructor captures twelve values:
 * four strings, two booleans, a list of items, a CoachingStyle, two Function1 callbacks, a
 * Function2 content slot and an int of flags. invoke passes the first eleven through in
 * constructor order, with the composer from its first argument.
 */
package co.zenrivel.zenrivel.coaching.ai;

import co.zenrivel.zenrivel.shared.models.CoachingStyle;

import java.util.ArrayList;

import app.functions2.Function1;
import app.functions2.Function2;

import kotlin.Unit;

public final class AiCoachingStyleContent implements Function2 {
    public final String title;
    public final boolean expanded;
    /**
     * Raw ArrayList handed to MessageList as is, with no check on its element type here.
     */
    public final ArrayList items;
    public final String subtitle;
    public final CoachingStyle style;
    public final boolean enabled;
    public final String hint;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function2 content;
    public final String label;
    public final int flags;

    public AiCoachingStyleContent(
            String title,
            boolean expanded,
            ArrayList items,
            String subtitle,
            CoachingStyle coachingStyle,
            boolean enabled,
            String hint,
            Function1 onFirst,
            Function1 onSecond,
            Function2 content,
            String label,
            int flags
    ) {
        this.title = title;
        this.expanded = expanded;
        this.items = items;
        this.subtitle = subtitle;
        this.style = coachingStyle;
        this.enabled = enabled;
        this.hint = hint;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.content = content;
        this.label = label;
        this.flags = flags;
    }


    @Override
    public Object invoke(Object object, Object changed) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) object;
        // OR-ing 1 sets the lowest bit before b_2.w, so stored flags 0 become 1, 4 become 5, and 5
        // stay 5.
        int updatedFlags = androidx.compose.runtime.b_2.w(1 | this.flags);
        AiCoachingComposablesKt.MessageList(this.title, this.expanded, this.items, this.subtitle, this.style, this.enabled, this.hint, this.onFirst, this.onSecond, this.content, this.label, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
