/*
 * Stateless feed row of type HISTORY_EMPTY_STATE: all instances are equal, hash to one fixed
 * constant and print as HistoryEmptyState.
 */
package co.zenrivel.zenrivel.ixvetor.model;

public final class HistoryEmptyStateItem implements IxveTorItem {
    public static final HistoryEmptyStateItem INSTANCE = new HistoryEmptyStateItem();
    public static final IxveTorItem.IxveTorItemType TYPE = IxveTorItem.IxveTorItemType.HISTORY_EMPTY_STATE;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryEmptyStateItem)) {
            return false;
        }
        return true;
    }

    public final IxveTorItem.IxveTorItemType getType() {
        return TYPE;
    }

    /**
     * The id is the enum name HISTORY_EMPTY_STATE, so every instance shares it, which is
     * consistent with equals.
     */
    public final String getUniqueId() {
        return getType().name();
    }

    public final int hashCode() {
        return -535563406;
    }

    public final String toString() {
        return "HistoryEmptyState";
    }
}
