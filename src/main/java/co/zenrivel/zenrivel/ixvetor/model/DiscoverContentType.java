/*
 * Single shared DisplayContentType whose INSTANCE passes a DisplayTextResId, two ints and true to
 * the superclass; all DiscoverContentType objects are equal, share a fixed hash and print as
 * Discover.
 */
package co.zenrivel.zenrivel.ixvetor.model;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class DiscoverContentType extends DisplayContentType {
    public static final DiscoverContentType INSTANCE = new DiscoverContentType(new DisplayTextResId(2132017485), 2131099899, 2131099898, true);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiscoverContentType)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 2125331916;
    }

    public final String toString() {
        return "Discover";
    }

    /**
     * Public constructor; extra instances still compare equal to INSTANCE regardless of their
     * arguments.
     */
    public DiscoverContentType(DisplayTextResId displayTextResId, int i3, int i10, boolean z10) {
        super(displayTextResId, i3, i10, z10);
    }
}
