/*
 * Insights entry of type WPAMBO with an isCareOnly flag. equals and hashCode look only at that
 * flag, while getUniqueId always returns the enum name WPAMBO. So WpaMboItem(true) and
 * WpaMboItem(false) are unequal yet report the same unique id.
 */
package co.zenrivel.zenrivel.insights;

public final class WpaMboItem implements InsightsItem {
    public final boolean isCareOnly;
    public final InsightsItemType type;


    public WpaMboItem(boolean isCareOnly) {
        this.isCareOnly = isCareOnly;
        this.type = InsightsItemType.WPAMBO;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WpaMboItem)) {
            return false;
        }
        return isCareOnly == ((WpaMboItem) o).isCareOnly;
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
        return Boolean.hashCode(this.isCareOnly);
    }

    @Override
    public final String toString() {
        return "WPAMBO(isCareOnly=" + isCareOnly + ")";
    }
}
