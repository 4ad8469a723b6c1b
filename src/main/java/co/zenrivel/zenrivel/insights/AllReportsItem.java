/*
 * Singleton insights entry of type AllReports, whose unique id is that type's enum name. Any two
 * AllReportsItem objects are equal, and the fixed hash keeps hashing consistent with that
 * equality.
 */
package co.zenrivel.zenrivel.insights;

public final class AllReportsItem implements InsightsItem {
    public static final AllReportsItem instance = new AllReportsItem();
    public static final InsightsItemType type = InsightsItemType.AllReports;


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AllReportsItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final InsightsItemType getType() {
        return type;
    }

    @Override
    public final String getUniqueId() {
        return getType().name();
    }

    @Override
    public final int hashCode() {
        return 1741969485;
    }

    @Override
    public final String toString() {
        return "AllReports";
    }
}
