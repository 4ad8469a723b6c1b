/*
 * Deferred call to AiCoachingComposablesKt.MessageItem. It captures an Identifiable, three
 * booleans, subtitle and title strings, a CoachingStyle, a click callback, a Function2 content
 * slot and a nullable Integer count at construction. invoke passes them on in constructor order,
 * together with the composer from its first argument.
 */
package co.zenrivel.zenrivel.coaching.ai;

import co.zenrivel.zenrivel.shared.models.CoachingStyle;
import co.zenrivel.zenrivel.shared.viewmodels.Identifiable;

import app.functions2.Function1;
import app.functions2.Function2;

import kotlin.Unit;

public final class AiCoachingTitleContent implements Function2 {
    public final boolean expanded;
    public final boolean enabled;
    public final String subtitle;
    public final CoachingStyle style;
    public final Function1 onClick;
    public final Function2 content;
    public final boolean visible;
    public final String title;
    public final Identifiable viewModel;
    /**
     * An Integer rather than an int, so null can reach MessageItem; no unboxing happens here.
     */
    public final Integer count;
    public final int flags;

    public AiCoachingTitleContent(
            Identifiable identifiable,
            boolean expanded,
            boolean enabled,
            String subtitle,
            CoachingStyle coachingStyle,
            Function1 onClick,
            Function2 content,
            boolean visible,
            String title,
            Integer count,
            int flags
    ) {
        this.viewModel = identifiable;
        this.expanded = expanded;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.style = coachingStyle;
        this.onClick = onClick;
        this.content = content;
        this.visible = visible;
        this.title = title;
        this.count = count;
        this.flags = flags;
    }


    @Override
    public Object invoke(Object object, Object changed) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) object;
        // The stored flags get their lowest bit set before b_2.w, so for example 2 becomes 3.
        int updatedFlags = androidx.compose.runtime.b_2.w(1 | this.flags);
        String title = this.title;
        Integer count = this.count;
        AiCoachingComposablesKt.MessageItem(this.viewModel, this.expanded, this.enabled, this.subtitle, this.style, this.onClick, this.content, this.visible, title, count, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
