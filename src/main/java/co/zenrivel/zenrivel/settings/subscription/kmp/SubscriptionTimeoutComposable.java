/*
 * Holds a section title and a long value and, when invoked as a composable lambda, draws them
 * through SubscriptionSettingsKt.SectionTitle with the fixed flags b_2.w(49).
 */
package co.zenrivel.zenrivel.settings.subscription.kmp;

import androidx.compose.runtime.Composer;
import app.functions2.Function2;
import kotlin.Unit;

public final class SubscriptionTimeoutComposable implements Function2 {
    public final String title;
    public final long timeout;

    /**
     * The leading int parameter is ignored.
     */
    public SubscriptionTimeoutComposable(int i, String str, long j) {
        this.title = str;
        this.timeout = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updatedFlags = androidx.compose.runtime.b_2.w(49);
        SubscriptionSettingsKt.SectionTitle(this.title, this.timeout, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
