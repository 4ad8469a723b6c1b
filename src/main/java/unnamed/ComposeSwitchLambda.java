/*
 * Compose body holding a kind, a callback and two loosely typed arguments whose types depend on
 * kind. invoke casts them back and forwards them to one composable per kind. The two typed
 * constructors fix kind 2 and kind 1 with matching field types, while the generic one takes any
 * kind and leaves the caller to match the types.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;
import androidx.compose.ui.Modifier;

import co.zenrivel.zenrivel.coaching.ai.AiCoachingComposablesKt;
import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel;

import com.google.android.gms.internal.mlkit_vision_common.A2_2;

import java.util.List;

import kotlin.Unit;

import app.functions2.Function0;
import app.functions2.Function1;
import app.functions2.Function2;

public final class ComposeSwitchLambda implements Function2 {

    public final int kind;
    public final Object argument;
    public final Function0 callback;
    public final Object secondArgument;

    /**
     * Kind 2: argument is the view model and secondArgument a Function0, as case 2 casts them. The
     * final int is ignored.
     */
    public ComposeSwitchLambda(AiCoachingViewModel argument, Function0 callback, Function0 secondArgument, int unused) {
        this.kind = 2;
        this.argument = argument;
        this.callback = callback;
        this.secondArgument = secondArgument;
    }

    /**
     * Kind 1: secondArgument holds the List and argument the Function1, matching the casts in case
     * 1. The final int is ignored.
     */
    public ComposeSwitchLambda(List secondArgument, Function1 argument, Function0 callback, int unused) {
        this.kind = 1;
        this.secondArgument = secondArgument;
        this.argument = argument;
        this.callback = callback;
    }

    /**
     * With kind 0, argument and secondArgument must both be Function0; with any kind outside 0 to
     * 2, argument must be a Modifier.
     */
    public ComposeSwitchLambda(Function0 callback, Function0 secondArgument, Object argument, int unused, int kind) {
        // Choosing kind 1 here fails in invoke, since secondArgument is a Function0 and case 1
        // casts it to List, unless that object is also a List.
        this.kind = kind;
        this.callback = callback;
        this.secondArgument = secondArgument;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word above is unused. Each branch passes its own constant to b_2.w: 385 for
        // kinds 0 and 1, 9 for kind 2, and 1 otherwise.
        switch (kind) {
            case 0:
                int changed = b_2.w(385);
                Function0 secondArgument = (Function0) this.secondArgument;
                Function0 argument = (Function0) this.argument;
                A2_2.c(this.callback, secondArgument, argument, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = b_2.w(385);
                AiCoachingComposablesKt.OptionsSheet((List) this.secondArgument, (Function1) this.argument, this.callback, composer, changed2);
                return Unit.INSTANCE;
            case 2:
                AiCoachingComposablesKt.AiCoachingScreen((AiCoachingViewModel) this.argument, this.callback, (Function0) this.secondArgument, composer, b_2.w(9));
                return Unit.INSTANCE;
            // For example, kind 3 from the generic constructor calls PrivacySection with callback,
            // secondArgument and argument cast to Modifier.
            default:
                AiCoachingComposablesKt.PrivacySection(this.callback, (Function0) this.secondArgument, (Modifier) this.argument, composer, b_2.w(1));
                return Unit.INSTANCE;
        }
    }
}
