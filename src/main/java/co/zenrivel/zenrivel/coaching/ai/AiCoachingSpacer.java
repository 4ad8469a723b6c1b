/*
 * Deferred call to AiCoachingComposablesKt.StatusBarSpacer with the captured padding, the given
 * composer and the flag value from b_2.w(7).
 */
package co.zenrivel.zenrivel.coaching.ai;

import app.functions2.Function2;

import kotlin.Unit;

public final class AiCoachingSpacer implements Function2 {
    /**
     * Stored as a raw long and passed on unchanged.
     */
    public final long padding;

    public AiCoachingSpacer(long padding, int changed) {
        this.padding = padding;
    }

    @Override
    public Object invoke(Object object, Object changed) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) object;
        int flags = androidx.compose.runtime.b_2.w(7);
        AiCoachingComposablesKt.StatusBarSpacer(this.padding, composer, flags);
        return Unit.INSTANCE;
    }
}
