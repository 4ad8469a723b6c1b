/*
 * Function0 callback that forwards a back press to the hosting activity's OnBackPressedDispatcher
 * and then returns Unit.
 */
package co.zenrivel.zenrivel.coaching.plan;

import app.functions2.Function0;

import kotlin.Unit;

public final class BackPressAction implements Function0 {
    public final CoachingTypeFragment fragment;
    public final int variant;

    public BackPressAction(CoachingTypeFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Variant 0 and every other variant trigger the same back press.
        switch (this.variant) {
            case 0: {
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
            default: {
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
        }
    }
}
