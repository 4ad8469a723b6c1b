/*
 * Group coaching experience, exposed through the shared GROUP instance, which holds its icon and
 * title resource ids. Equality ignores fields, so any two instances compare equal and share one
 * constant hash.
 */
package co.zenrivel.zenrivel.discover;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class GroupCoachingExperience extends CoachingExperience {
    public static final GroupCoachingExperience GROUP = new GroupCoachingExperience(2131231258, new DisplayTextResId(2132017488));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Icon and title are not compared, so an instance built with other ids still equals GROUP.
        if (!(obj instanceof GroupCoachingExperience)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with equals treating every instance alike.
        return 1275496423;
    }

    @Override
    public final String toString() {
        return "GroupCoachingExperience";
    }

    public GroupCoachingExperience(int i, DisplayTextResId displayTextResId) {
        super(i, displayTextResId);
    }
}
