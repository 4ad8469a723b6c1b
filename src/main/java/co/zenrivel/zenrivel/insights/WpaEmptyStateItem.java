/*
 * Insights entry of type WPAEmptyState with an isWpmc flag. Equality and hash use only the flag,
 * but the unique id is always the enum name WPAEmptyState. So items built with true and false are
 * unequal yet share one unique id.
 */
package co.zenrivel.zenrivel.insights;

public final class WpaEmptyStateItem implements InsightsItem {
    public final boolean isWpmc;
    public final InsightsItemType type;


    public WpaEmptyStateItem(boolean isWpmc) {
        this.isWpmc = isWpmc;
        this.type = InsightsItemType.WPAEmptyState;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WpaEmptyStateItem)) {
            return false;
        }
        return isWpmc == ((WpaEmptyStateItem) o).isWpmc;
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
        return Boolean.hashCode(this.isWpmc);
    }

    @Override
    public final String toString() {
        return "WPAEmptyState(isWpmc=" + isWpmc + ")";
    }
}
