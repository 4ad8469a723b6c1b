/*
 * One-on-one coaching experience, exposed through the shared ONE_ON_ONE instance, which holds its
 * icon and title resource ids. Equality ignores fields, so all instances compare equal and hash to
 * one constant.
 */
package co.zenrivel.zenrivel.discover;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class OneOnOneCoachingExperience extends CoachingExperience {
    public static final OneOnOneCoachingExperience ONE_ON_ONE = new OneOnOneCoachingExperience(2131230898, new DisplayTextResId(2132017489));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Icon and title are never compared, so the class alone decides equality.
        if (!(obj instanceof OneOnOneCoachingExperience)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with the field-free equals.
        return -1824492163;
    }

    @Override
    public final String toString() {
        return "OneOnOneCoachingExperience";
    }

    public OneOnOneCoachingExperience(int i, DisplayTextResId displayTextResId) {
        super(i, displayTextResId);
    }
}
