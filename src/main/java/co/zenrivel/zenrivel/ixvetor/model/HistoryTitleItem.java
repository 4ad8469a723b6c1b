/*
 * Stateless feed row of type HISTORY_TITLE: every instance equals every other, hashes to one
 * constant and prints as HistoryTitle.
 */
package co.zenrivel.zenrivel.ixvetor.model;

public final class HistoryTitleItem implements IxveTorItem {
    public static final HistoryTitleItem INSTANCE = new HistoryTitleItem();
    public static final IxveTorItem.IxveTorItemType TYPE = IxveTorItem.IxveTorItemType.HISTORY_TITLE;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryTitleItem)) {
            return false;
        }
        return true;
    }

    public final IxveTorItem.IxveTorItemType getType() {
        return TYPE;
    }

    /**
     * The id is the enum name HISTORY_TITLE, so it is the same for every instance, in line with
     * equals.
     */
    public final String getUniqueId() {
        return getType().name();
    }

    public final int hashCode() {
        return -4431510;
    }

    public final String toString() {
        return "HistoryTitle";
    }
}
