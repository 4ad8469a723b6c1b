/*
 * Stores the arguments of StoryButton and composes it when invoked with a Composer, passing the
 * title, subtitle, description, modifier and click callback.
 */
package co.zenrivel.zenrivel.coaching.ai.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.functions2.Function0;
import app.functions2.Function2;

import kotlin.Unit;

public final class TitledFieldLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final Modifier modifier;
    public final Function0 onClick;

    public TitledFieldLambda(String title, String subtitle, String description, Modifier modifier, Function0 onClick, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    /**
     * p2 must be a non-null Integer, or the cast throws. Its value plays no part in the call
     * below.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Function0 onClick = this.onClick;
        ((Integer) p2).intValue();
        Modifier modifier = this.modifier;
        // The flags are built from the constant 3073 through updateChangedFlags, so each
        // invocation passes identical flags.
        AiCoachComposablesKt.StoryButton(this.title, this.subtitle, this.description, modifier, onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
