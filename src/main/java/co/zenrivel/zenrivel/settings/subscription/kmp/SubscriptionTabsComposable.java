/*
 * Stores the subscription view data, the selected index and four callbacks. When invoked as a
 * composable lambda, it forwards them in the same order to SubscriptionSettingsContent, along with
 * the composer it was given.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp;

import androidx.compose.runtime.Composer;
import app.functions2.Function0;
import app.functions2.Function1;
import app.functions2.Function2;
import kotlin.Unit;
import subscription.model.SubscriptionViewData;

public final class SubscriptionTabsComposable implements Function2 {
    public final SubscriptionViewData state;
    public final int index;
    public final Function1 onFirstSelect;
    public final Function1 onSecondSelect;
    public final Function0 onTabClick;
    public final Function1 onThirdSelect;

    /**
     * The last int parameter is dropped; only the first index is kept.
     */
    public SubscriptionTabsComposable(SubscriptionViewData subscriptionViewData, int i, Function1 function1, Function1 function12, Function0 function0, Function1 function13, int i2) {
        this.state = subscriptionViewData;
        this.index = i;
        this.onFirstSelect = function1;
        this.onSecondSelect = function12;
        this.onTabClick = function0;
        this.onThirdSelect = function13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Flags come from the constant b_2.w(196617); the second invoke argument is never read.
        int updatedFlags = androidx.compose.runtime.b_2.w(196617);
        SubscriptionSettingsKt.SubscriptionSettingsContent(this.state, this.index, this.onFirstSelect, this.onSecondSelect, this.onTabClick, this.onThirdSelect, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
