/*
 * Holds one of three composable calls until it is invoked with a Composer. Kind 0 calls WpmButton,
 * kind 1 calls WrapUpButton, and any other kind calls SettingsContent. The first constructor
 * always sets kind 2 and stores a ViewModelState and a second callback. The second constructor
 * takes the kind and stores a String and a Modifier. value and extra are Objects, and invoke casts
 * them back to the types its branch needs.
 */
package co.zenrivel.zenrivel.coaching.ai.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import co.zenrivel.zenrivel.shared.viewmodels.ViewModelState;

import app.functions2.Function0;
import app.functions2.Function2;

import kotlin.Unit;

public final class ChangeHandlerLambda implements Function2 {
    /**
     * Chooses the branch in invoke. It must agree with the constructor that was used, because each
     * branch casts value and extra to its own types.
     */
    public final int kind;
    public final Object extra;
    public final Function0 onChange;
    public final Object value;
    public final String wrapUp1;

    /**
     * Builds the SettingsContent case. kind is always 2, so invoke takes the default branch.
     */
    public ChangeHandlerLambda(String wrapUp1, ViewModelState value, Function0 onChange, Function0 extra, int changed) {
        this.kind = 2;
        this.wrapUp1 = wrapUp1;
        this.value = value;
        this.onChange = onChange;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(385);
                Modifier modifier = (Modifier) this.extra;
                Function0 onChange = this.onChange;
                AiCoachComposablesKt.WpmButton(flags, composer, modifier, this.wrapUp1, (String) this.value, onChange);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(385);
                Modifier modifier2 = (Modifier) this.extra;
                Function0 onChange2 = this.onChange;
                AiCoachComposablesKt.WrapUpButton(flags2, composer2, modifier2, this.wrapUp1, (String) this.value, onChange2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                Function0 onChange3 = this.onChange;
                AiCoachComposablesKt.SettingsContent(this.wrapUp1, (ViewModelState) this.value, onChange3, (Function0) this.extra, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the button cases, so pass kind 0 or 1. Any other kind reaches the default branch,
     * where casting the String value to ViewModelState throws ClassCastException.
     */
    public ChangeHandlerLambda(String wrapUp1, String value, Modifier modifier, Function0 onChange, int changed, int kind) {
        this.kind = kind;
        this.wrapUp1 = wrapUp1;
        this.value = value;
        this.extra = modifier;
        this.onChange = onChange;
    }
}
