/*
 * Stateless feed row of type LOADING: all instances are equal, hash to one fixed constant and
 * print as Loading.
 */
package co.zenrivel.zenrivel.ixvetor.model;

public final class LoadingItem implements IxveTorItem {
    public static final LoadingItem INSTANCE = new LoadingItem();
    public static final IxveTorItem.IxveTorItemType TYPE = IxveTorItem.IxveTorItemType.LOADING;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingItem)) {
            return false;
        }
        return true;
    }

    public final IxveTorItem.IxveTorItemType getType() {
        return TYPE;
    }

    /**
     * The id is the enum name LOADING, so every instance shares it, which matches equals.
     */
    public final String getUniqueId() {
        return getType().name();
    }

    public final int hashCode() {
        return -2094164426;
    }

    public final String toString() {
        return "Loading";
    }
}
