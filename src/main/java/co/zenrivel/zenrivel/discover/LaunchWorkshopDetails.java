/*
 * Destination naming a workshop series by its integer id. Two destinations are equal exactly when
 * their seriesId values match, and the hash code uses that id alone.
 */
package co.zenrivel.zenrivel.discover;

import strings.StringFormatter;

public final class LaunchWorkshopDetails extends DiscoverDestination {
    /**
     * Only state, and the sole input to equals, hashCode and toString.
     */
    public final int seriesId;

    public LaunchWorkshopDetails(int i) {
        this.seriesId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchWorkshopDetails)) {
            return false;
        }
        LaunchWorkshopDetails launchWorkshopDetails = (LaunchWorkshopDetails) obj;
        if (this.seriesId == launchWorkshopDetails.seriesId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the id alone, so equal ids give equal hashes, as equals requires.
        return Integer.hashCode(this.seriesId);
    }

    @Override
    public final String toString() {
        return StringFormatter.formatInt(new StringBuilder("LaunchWorkshopDetails(seriesId="), ")", this.seriesId);
    }
}
