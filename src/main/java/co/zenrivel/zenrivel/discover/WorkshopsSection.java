/*
 * Discover section with the fixed title Workshops and position 5 that wraps a list of workshops.
 * Equality, hash code and text form all depend only on that list.
 */
package co.zenrivel.zenrivel.discover;

import strings.StringFormatter;

import java.util.ArrayList;

public final class WorkshopsSection extends DiscoverSection {
    public final ArrayList workshops;

    public WorkshopsSection(ArrayList arrayList) {
        super("Workshops", 5);
        this.workshops = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Title and position never vary within this class, so comparing the workshop lists is
        // enough.
        if (obj instanceof WorkshopsSection) {
            WorkshopsSection workshopsSection = (WorkshopsSection) obj;
            if (this.workshops.equals(workshopsSection.workshops)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Derived from the list alone, so equal lists give equal hashes, as equals requires.
        return this.workshops.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.formatObject(")", new StringBuilder("Workshops(workshops="), this.workshops);
    }
}
