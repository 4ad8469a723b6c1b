/*
 * Header row kind for the focus-area list. Its view type is the ordinal of
 * FocusAreasAdapter.FocusAreaViewTypes.HEADER, so reordering that enum changes it.
 */
package co.zenrivel.zenrivel.settings.focusareas;

public final class HeaderType extends FocusAreaItemType {
    public static final HeaderType INSTANCE = new HeaderType(FocusAreasAdapter.FocusAreaViewTypes.HEADER.ordinal());

    public HeaderType(int viewType) {
        super(viewType);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeaderType)) {
            return false;
        }
        // Any HeaderType equals any other, whatever its viewType, which matches the constant hash
        // code.
        return true;
    }

    @Override
    public final int hashCode() {
        return 673361362;
    }

    @Override
    public final String toString() {
        return "HeaderType";
    }
}
