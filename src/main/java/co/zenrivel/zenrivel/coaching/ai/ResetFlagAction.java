/*
 * Zero-argument callback that writes to one MutableState, with kind picking the write. Kinds 0, 1
 * and 2 store false and 3 stores null. Any other kind treats the state as a PromotionFormState and
 * replaces it with a copy whose first field is false.
 */
package co.zenrivel.zenrivel.coaching.ai;

import androidx.compose.runtime.MutableState;

import co.zenrivel.zenrivel.settings.subscription.kmp.PromotionFormState;

import app.functions2.Function0;

import kotlin.Unit;

public final class ResetFlagAction implements Function0 {
    public final MutableState state;
    public final int kind;

    public ResetFlagAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {

        switch (this.kind) {
            default: {
                MutableState formState = this.state;
                // A value of another type throws ClassCastException here, and a null value passes
                // the cast but throws NullPointerException at copy.
                PromotionFormState current = (PromotionFormState) formState.getValue();
                // The code value and the error and success flags are carried over from the current
                // value, so only the first field changes.
                formState.setValue(current.copy(false, current.getPromotionCodeValue(), current.getPromotionInError(), current.getPromotionSuccess()));
                return Unit.INSTANCE;
            }
            case 3: {
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean value = false;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean value = false;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 0: {
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
        }
    }
}
