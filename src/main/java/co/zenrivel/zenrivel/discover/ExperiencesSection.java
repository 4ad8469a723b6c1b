/*
 * Discover section with the fixed title Experiences and position 1 that wraps a list of
 * experiences. Equality, hash code and text form depend only on that list.
 */
package co.zenrivel.zenrivel.discover;

import strings.StringFormatter;

import java.util.ArrayList;

public final class ExperiencesSection extends DiscoverSection {
    public final ArrayList experiences;

    public ExperiencesSection(ArrayList arrayList) {
        super("Experiences", 1);
        this.experiences = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Title and position are the same for every instance of this class, so comparing the lists
        // alone decides equality.
        if (obj instanceof ExperiencesSection) {
            ExperiencesSection experiencesSection = (ExperiencesSection) obj;
            if (this.experiences.equals(experiencesSection.experiences)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, because equal lists yield equal hashes.
        return this.experiences.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.formatObject(")", new StringBuilder("Experiences(experiences="), this.experiences);
    }
}
