/*
 * Keeps the text, modifier, painter, alpha and click callback for one labeled painter. When
 * invoked as a composable lambda, it forwards them to SubscriptionSettingsKt.LabeledPainter.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp;

import androidx.compose.runtime.Composer;
import app.functions2.Function0;
import app.functions2.Function2;
import kotlin.Unit;

public final class SubscriptionTextComposable implements Function2 {
    public final String text;
    public final androidx.compose.ui.p modifier;
    public final androidx.compose.ui.graphics.painter.b_2 painter;
    public final float alpha;
    public final Function0 onClick;
    public final int changed;
    public final int defaultFlags;

    public SubscriptionTextComposable(String str, androidx.compose.ui.p pVar, androidx.compose.ui.graphics.painter.b_2 b_2Var, float f, Function0 function0, int i, int i2) {
        this.text = str;
        this.modifier = pVar;
        this.painter = b_2Var;
        this.alpha = f;
        this.onClick = function0;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets bit 1 in the stored changed flags before b_2.w, so changed = 0 becomes b_2.w(1);
        // defaultFlags is passed on unchanged.
        int updatedFlags = androidx.compose.runtime.b_2.w(this.changed | 1);
        SubscriptionSettingsKt.LabeledPainter(this.text, this.modifier, this.painter, this.alpha, this.onClick, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
