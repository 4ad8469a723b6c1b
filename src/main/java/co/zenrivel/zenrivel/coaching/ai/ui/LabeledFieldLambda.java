/*
 * Stores the arguments of ExperienceButton and composes it when invoked with a Composer, so the
 * button can be drawn again with the same title, icon, texts, modifier and click handler.
 */
package co.zenrivel.zenrivel.coaching.ai.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.functions2.Function0;
import app.functions2.Function2;

import kotlin.Unit;

public final class LabeledFieldLambda implements Function2 {
    public final String title;
    public final int iconRes;
    public final String subtitle;
    public final String description;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * The caller's changed flags. invoke ORs in bit 0, the forced-recomposition bit, before
     * passing them through updateChangedFlags.
     */
    public final int changed;

    public LabeledFieldLambda(String title, int iconRes, String subtitle, String description, Modifier modifier, Function0 onClick, int changed) {
        this.title = title;
        this.changed = changed;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        this.description = description;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    /**
     * The second argument is unboxed only for its cast, so a null or non-Integer value throws
     * ClassCastException or NullPointerException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Function0 onClick = this.onClick;
        ((Integer) p2).intValue();
        Modifier modifier = this.modifier;
        AiCoachComposablesKt.ExperienceButton(this.title, this.iconRes, this.subtitle, this.description, modifier, onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
