/*
 * A menu action titled by R.string.coaching_details_action_rematch and shared as the singleton
 * INSTANCE.
 */
package co.zenrivel.zenrivel.coaching.details;

import co.zenrivel.zenrivel.R;

public final class RematchAction extends DetailsAction {
    public static final RematchAction INSTANCE = new RematchAction(R.string.coaching_details_action_rematch);

    public RematchAction(int titleRes) {
        super(titleRes);
    }

    /**
     * Compares only by type, so any two RematchAction objects are equal whatever their titleRes.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RematchAction)) {
            return false;
        }
        return true;
    }

    /**
     * Fixed for all instances, which matches equals treating them all as equal.
     */
    @Override
    public final int hashCode() {
        return -383186037;
    }

    @Override
    public final String toString() {
        return "Rematch";
    }
}
