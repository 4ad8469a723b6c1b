/*
 * Immutable pair of a story coaching id and a last played location, with equality, hashing and
 * text all based on both ints.
 */
package co.zenrivel.zenrivel.repositories.persistence;

/**
 * Wrapper for Story Coaching persistence
 */
public final class SpannableLinkHelper {

    public final int storyCoachingId;
    public final int lastPlayedLocation;

    public SpannableLinkHelper(final int storyCoachingId, final int lastPlayedLocation) {
        this.storyCoachingId = storyCoachingId;
        this.lastPlayedLocation = lastPlayedLocation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SpannableLinkHelper)) {
            return false;
        } else {
            SpannableLinkHelper other = (SpannableLinkHelper)obj;
            if (this.storyCoachingId != other.storyCoachingId) {
                return false;
            } else {
                // Two instances are equal only when both ints match; equal ids alone are not
                // enough.
                return this.lastPlayedLocation == other.lastPlayedLocation;
            }
        }
    }

    @Override
    public final int hashCode() {
        // For id 2 and location 5 the hash is 2 * 31 + 5 = 67, the usual 31-multiplier
        // combination.
        int result = Integer.hashCode(this.storyCoachingId) * 31;
        return result + Integer.hashCode(this.lastPlayedLocation);

    }

    @Override
    public final String toString() {
        // The printed name is StoryCoachingPersistence, not the class name, for example
        // StoryCoachingPersistence(storyCoachingId=2, lastPlayedLocation=5).
        StringBuilder builder = (new StringBuilder()).append("StoryCoachingPersistence(storyCoachingId=").append(this.storyCoachingId).append(", lastPlayedLocation=");
        return builder.append(this.lastPlayedLocation).append(")").toString();
    }
}
