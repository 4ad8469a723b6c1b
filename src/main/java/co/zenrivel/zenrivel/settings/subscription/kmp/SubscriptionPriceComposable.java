/*
 * Serves four composables from one holder type, chosen by index: 0 draws a text action button, 1
 * an outlined one, 2 a filled one, and any other value a detail row. The two Object fields are
 * cast at invoke time to whatever the chosen branch needs. Their types therefore depend on the
 * index given at construction.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp;

import androidx.compose.runtime.Composer;
import app.functions2.Function0;
import app.functions2.Function2;
import kotlin.Unit;

public final class SubscriptionPriceComposable implements Function2 {
    public final int index;
    public final String label;
    public final Object modifier;
    public final Object onClick;
    public final int changed;
    public final int defaultFlags;

    /**
     * The index comes last in the parameter list, but it decides how every other argument is read.
     */
    public SubscriptionPriceComposable(String label, Object modifier, Object onClick, int changed, int defaultFlags, int index) {
        this.index = index;
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                // Bit 1 is ORed into the stored changed flags before b_2.w; for example, changed =
                // 4 is passed as b_2.w(5).
                int updatedFlags = androidx.compose.runtime.b_2.w(this.changed | 1);
                SubscriptionSettingsKt.TextActionButton(this.label, (androidx.compose.ui.s) this.modifier, (Function0) this.onClick, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int updatedFlags = androidx.compose.runtime.b_2.w(this.changed | 1);
                SubscriptionSettingsKt.OutlinedActionButton(this.label, (androidx.compose.ui.s) this.modifier, (Function0) this.onClick, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int updatedFlags = androidx.compose.runtime.b_2.w(this.changed | 1);
                SubscriptionSettingsKt.FilledActionButton(this.label, (androidx.compose.ui.s) this.modifier, (Function0) this.onClick, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Here the two object fields carry strings and the last int holds the changed flags.
                Composer composer = (Composer) obj;
                // In this branch the two int fields swap roles: defaultFlags supplies the composer
                // flags and changed is passed to DetailRow as an ordinary argument. Non-String
                // values in modifier or onClick make the casts throw ClassCastException.
                int updatedFlags = androidx.compose.runtime.b_2.w(this.defaultFlags | 1);
                SubscriptionSettingsKt.DetailRow(this.label, (String) this.modifier, (String) this.onClick, this.changed, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
