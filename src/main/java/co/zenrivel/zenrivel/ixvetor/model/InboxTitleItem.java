/*
 * Stateless feed row of type INBOX_TITLE: every instance is equal to every other, hashes to one
 * constant and prints as InboxTitle.
 */
package co.zenrivel.zenrivel.ixvetor.model;

public final class InboxTitleItem implements IxveTorItem {
    public static final InboxTitleItem INSTANCE = new InboxTitleItem();
    public static final IxveTorItem.IxveTorItemType TYPE = IxveTorItem.IxveTorItemType.INBOX_TITLE;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InboxTitleItem)) {
            return false;
        }
        return true;
    }

    public final IxveTorItem.IxveTorItemType getType() {
        return TYPE;
    }

    /**
     * The id is the enum name INBOX_TITLE, so every instance shares it, which matches equals.
     */
    public final String getUniqueId() {
        return getType().name();
    }

    public final int hashCode() {
        return -1429396424;
    }

    public final String toString() {
        return "InboxTitle";
    }
}
