/*
 * Singleton insights entry of type WPAHeader. InsightsCombiner checks the combined list for it to
 * decide whether the AllReportsItem prefix goes first. All instances are equal and share one
 * constant hash.
 */
package co.zenrivel.zenrivel.insights;

public final class WpaHeaderItem implements InsightsItem {
    public static final WpaHeaderItem instance = new WpaHeaderItem();
    public static final InsightsItemType type = InsightsItemType.WPAHeader;


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WpaHeaderItem)) {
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
        return -600735738;
    }

    @Override
    public final String toString() {
        return "WPAHeader";
    }
}
