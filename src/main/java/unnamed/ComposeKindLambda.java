/*
 * Compose body that calls one of three composables with the stored callback, picked by kind. It
 * always passes b_2.w(1) and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import co.zenrivel.zenrivel.coaching.ai.AiCoachingComposablesKt;
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionSettingsKt;

import com.google.android.gms.internal.mlkit_vision_common.A2_2;

import kotlin.Unit;

import app.functions2.Function0;
import app.functions2.Function2;

public final class ComposeKindLambda implements Function2 {

    public final int kind;
    public final Function0 callback;

    /**
     * The first int is ignored; only kind and the callback are kept.
     */
    public ComposeKindLambda(int unused, int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                A2_2.a(this.callback, composer, b_2.w(1));
                return Unit.INSTANCE;
            case 1:
                AiCoachingComposablesKt.ErrorState(this.callback, composer, b_2.w(1));
                return Unit.INSTANCE;
            // Any kind other than 0 or 1, for example 2 or -1, goes to ErrorRetryView.
            default:
                SubscriptionSettingsKt.ErrorRetryView(this.callback, composer, b_2.w(1));
                return Unit.INSTANCE;
        }
    }
}
