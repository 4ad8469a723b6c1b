/*
 * Represents the load-more row kind as a single shared instance whose view type is the LOAD_MORE
 * ordinal.
 */
package co.zenrivel.zenrivel.activities;

public final class LoadMoreType extends ActivityViewType {
    public static final LoadMoreType INSTANCE = new LoadMoreType(ActivityAdapter.ActivityViewTypes.LOAD_MORE.ordinal());

    public LoadMoreType(int viewType) {
        super(viewType);
    }

    @Override
    public String toString() {
        return "LoadMoreType";
    }

    @Override
    public int hashCode() {
        return -1243785769;
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the class, so any two LoadMoreType objects are equal; the fixed
        // hash keeps that consistent.
        if (this == other) {
            return true;
        } else if (!(other instanceof LoadMoreType)) {
            return false;
        } else {
            return true;
        }
    }
}
