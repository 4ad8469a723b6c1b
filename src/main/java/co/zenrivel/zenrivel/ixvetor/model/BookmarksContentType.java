/*
 * Single shared DisplayContentType whose INSTANCE passes a DisplayTextResId, two ints and false to
 * the superclass; every BookmarksContentType equals every other, uses one fixed hash and prints as
 * Bookmarks.
 */
package co.zenrivel.zenrivel.ixvetor.model;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class BookmarksContentType extends DisplayContentType {
    public static final BookmarksContentType INSTANCE = new BookmarksContentType(new DisplayTextResId(2132017283), 2131099737, 2131099736, false);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookmarksContentType)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -675792774;
    }

    public final String toString() {
        return "Bookmarks";
    }

    /**
     * The constructor is public, so other instances can be made, but equals still treats them all
     * as one value.
     */
    public BookmarksContentType(DisplayTextResId displayTextResId, int i3, int i10, boolean z10) {
        super(displayTextResId, i3, i10, z10);
    }
}
