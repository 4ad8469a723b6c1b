/*
 * Represents the header row kind as a single shared instance whose view type is the HEADER
 * ordinal.
 */
package co.zenrivel.zenrivel.activities;

public final class HeaderType extends ActivityViewType {
    public static final HeaderType INSTANCE = new HeaderType(ActivityAdapter.ActivityViewTypes.HEADER.ordinal());

    public HeaderType(int viewType) {
        super(viewType);
    }

    @Override
    public String toString() {
        return "HeaderType";
    }

    @Override
    public int hashCode() {
        return 942734985;
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the class, so any two HeaderType objects are equal; the fixed
        // hash keeps that consistent.
        if (this == other) {
            return true;
        } else if (!(other instanceof HeaderType)) {
            return false;
        } else {
            return true;
        }
    }
}
