/*
 * Story coaching experience, exposed through the shared STORY instance, which carries its icon and
 * title resource ids. Equality ignores those fields, so every instance is equal to every other
 * one.
 */
package co.zenrivel.zenrivel.discover;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class StoryCoachingExperience extends CoachingExperience {
    public static final StoryCoachingExperience STORY = new StoryCoachingExperience(2131230872, new DisplayTextResId(2132017492));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class alone decides equality; icon and title are not checked.
        if (!(obj instanceof StoryCoachingExperience)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with equals treating all instances alike.
        return 1467816157;
    }

    @Override
    public final String toString() {
        return "StoryCoachingExperience";
    }

    public StoryCoachingExperience(int i, DisplayTextResId displayTextResId) {
        super(i, displayTextResId);
    }
}
