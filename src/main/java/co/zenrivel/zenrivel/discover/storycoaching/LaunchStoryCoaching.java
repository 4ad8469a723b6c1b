/*
 * Value object holding one story-coaching id. Equality, hash and string form all come from that id
 * alone, so two instances built with the same id compare equal and hash alike.
 */
package co.zenrivel.zenrivel.discover.storycoaching;

import strings.StringBuilderHelper;

public final class LaunchStoryCoaching {
    public final int storyCoachingId;

    public LaunchStoryCoaching(int i) {
        this.storyCoachingId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchStoryCoaching)) {
            return false;
        }
        return this.storyCoachingId == ((LaunchStoryCoaching) obj).storyCoachingId;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so an id of 42 hashes to 42.
        return Integer.hashCode(this.storyCoachingId);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendValueWithSuffix(new StringBuilder("LaunchStoryCoaching(storyCoachingId="), ")", this.storyCoachingId);
    }
}
