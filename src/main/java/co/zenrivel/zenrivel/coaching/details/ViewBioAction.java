/*
 * A menu action titled by R.string.view_coach_bio_title and exposed as the singleton INSTANCE.
 */
package co.zenrivel.zenrivel.coaching.details;

import co.zenrivel.zenrivel.R;

public final class ViewBioAction extends DetailsAction {
    public static final ViewBioAction INSTANCE = new ViewBioAction(R.string.view_coach_bio_title);

    public ViewBioAction(int titleRes) {
        super(titleRes);
    }

    /**
     * Type alone decides equality, so titleRes never affects the result.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewBioAction)) {
            return false;
        }
        return true;
    }

    /**
     * A constant value, consistent with equals since all ViewBioAction objects are equal.
     */
    @Override
    public final int hashCode() {
        return -1020402628;
    }

    @Override
    public final String toString() {
        return "ViewBio";
    }
}
