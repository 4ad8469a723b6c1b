/*
 * Stateless feed row of type EXPLORE_NAVIGATION_TITLE: all instances are equal, hash to one
 * constant and print as ExploreNavigationTitle.
 */
package co.zenrivel.zenrivel.ixvetor.model;

public final class ExploreNavigationTitleItem implements IxveTorItem {
    public static final ExploreNavigationTitleItem INSTANCE = new ExploreNavigationTitleItem();
    public static final IxveTorItem.IxveTorItemType TYPE = IxveTorItem.IxveTorItemType.EXPLORE_NAVIGATION_TITLE;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExploreNavigationTitleItem)) {
            return false;
        }
        return true;
    }

    public final IxveTorItem.IxveTorItemType getType() {
        return TYPE;
    }

    /**
     * The id is the enum name, the string EXPLORE_NAVIGATION_TITLE, so it is the same for every
     * instance, which matches equals.
     */
    public final String getUniqueId() {
        return getType().name();
    }

    public final int hashCode() {
        return 153334103;
    }

    public final String toString() {
        return "ExploreNavigationTitle";
    }
}
