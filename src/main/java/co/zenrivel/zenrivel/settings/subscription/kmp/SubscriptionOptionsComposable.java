/*
 * Draws one selectable row per available interval subscription, and only the row whose position
 * equals the stored index is marked selected. Each row's click callback is remembered in the
 * composer and rebuilt only when the shared select function or the row position changes. That
 * callback is then passed to e2_2.a together with a price label lambda.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp;

import androidx.compose.material.e2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.IndexedClickCallback;
import app.functions2.Function0;
import app.functions2.Function1;
import app.functions2.Function2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import subscription.model.AvailableIntervalSubscriptions;
import subscription.model.SubscriptionViewData;

public final class SubscriptionOptionsComposable implements Function2 {
    public final SubscriptionViewData state;
    public final int index;
    public final Function1 onFirstSelect;

    public SubscriptionOptionsComposable(SubscriptionViewData subscriptionViewData, int i, Function1 function1) {
        this.state = subscriptionViewData;
        this.index = i;
        this.onFirstSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // When the low two bits of the flags equal 2 and the composer reports skipping, the whole
        // group is skipped and no rows are emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            int i = 0;
            for (Object item : (Iterable) this.state.availableIntervalSubscriptions) {
                int next = i + 1;
                // The position counter turns negative only after overflowing Integer.MAX_VALUE,
                // and in that case throwIndexOverflow throws.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                AvailableIntervalSubscriptions optionItem = (AvailableIntervalSubscriptions) item;
                boolean selected;
                // With index 1 and three options, only the second row (i = 1) gets selected =
                // true; an index outside 0 to size minus 1 selects no row.
                if (this.index == i) {
                    selected = true;
                } else {
                    selected = false;
                }
                ComposerImpl impl = (ComposerImpl) composer;
                impl.W(-1633490746);
                Function1 onClick = this.onFirstSelect;
                // Remember the click callback for this option index.
                boolean invalid = impl.h(onClick) | impl.changed(i);
                Object remembered = impl.rememberedValue();
                if (invalid || remembered == androidx.compose.runtime.i_2.a) {
                    // Built from the shared select function and this row's position i, so each row
                    // gets its own callback.
                    remembered = new IndexedClickCallback(onClick, i, 3);
                    impl.updateRememberedValue(remembered);
                }
                Function0 onOptionClick = (Function0) remembered;
                impl.q(false);
                e2_2.a(selected, onOptionClick, null, false, androidx.compose.runtime.internal.h_2.d(927339675, new BillingCyclePriceLabel(selected, optionItem), impl), null,
                        null, 0L, 0L, impl, 24576, 492);
                i = next;
            }
        }
        return Unit.INSTANCE;
    }
}
