/*
 * Stateless feed row of type HOME_HISTORY_TITLE: all instances are equal, hash to one fixed
 * constant and print as HomeHistoryTitle.
 */
package co.zenrivel.zenrivel.ixvetor.model;

public final class HomeHistoryTitleItem implements IxveTorItem {
    public static final HomeHistoryTitleItem INSTANCE = new HomeHistoryTitleItem();
    public static final IxveTorItem.IxveTorItemType TYPE = IxveTorItem.IxveTorItemType.HOME_HISTORY_TITLE;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeHistoryTitleItem)) {
            return false;
        }
        return true;
    }

    public final IxveTorItem.IxveTorItemType getType() {
        return TYPE;
    }

    /**
     * The id is the enum name HOME_HISTORY_TITLE, so every instance shares it, which is consistent
     * with equals.
     */
    public final String getUniqueId() {
        return getType().name();
    }

    public final int hashCode() {
        return 1986281705;
    }

    public final String toString() {
        return "HomeHistoryTitle";
    }
}
