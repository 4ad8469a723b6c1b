/*
 * Wraps a PrivacyNotice call as a two-argument function that runs when given a Composer, reusing
 * the stored content callback and changed flags.
 */
package co.zenrivel.zenrivel.coaching.ai.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions2.Function0;
import app.functions2.Function2;

import kotlin.Unit;

public final class ButtonLambda implements Function2 {
    public final int changed;
    public final Function0 content;

    public ButtonLambda(Function0 content, int changed) {
        this.content = content;
        this.changed = changed;
    }

    /**
     * The second argument is unboxed only for its cast, so a null or non-Integer value throws. Bit
     * 0 is ORed into the stored flags, which Compose reads as a forced recomposition, before they
     * pass through updateChangedFlags.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        AiCoachComposablesKt.PrivacyNotice(this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
