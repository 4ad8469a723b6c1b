/*
 * Stores the arguments of FeedbackButton and composes it when invoked with a Composer, passing the
 * icon, label, selected and enabled states and the click callback.
 */
package co.zenrivel.zenrivel.coaching.ai.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions2.Function0;
import app.functions2.Function2;

import kotlin.Unit;

public final class StyledTextLambda implements Function2 {
    public final int iconRes;
    public final String label;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;

    public StyledTextLambda(int iconRes, String label, boolean selected, boolean enabled, Function0 onClick, int changed) {
        this.iconRes = iconRes;
        this.label = label;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    /**
     * p2 must be a non-null Integer. It is unboxed only through the cast, and its number never
     * reaches FeedbackButton.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        String label = this.label;
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        // The flags are built from the constant 49 through updateChangedFlags, so every invocation
        // passes the same flags.
        AiCoachComposablesKt.FeedbackButton(this.iconRes, label, this.selected, enabled, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
