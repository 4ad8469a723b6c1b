/*
 * Single shared DisplayContentType whose INSTANCE passes a DisplayTextResId, the same int twice
 * and true to the superclass; all CoachingContentType objects are equal, share a fixed hash and
 * print as Coaching.
 */
package co.zenrivel.zenrivel.ixvetor.model;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class CoachingContentType extends DisplayContentType {
    public static final CoachingContentType INSTANCE = new CoachingContentType(new DisplayTextResId(2132017406), 2131099785, 2131099785, true);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoachingContentType)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 897030891;
    }

    public final String toString() {
        return "Coaching";
    }

    /**
     * Public constructor; any extra instance still equals INSTANCE whatever arguments it was
     * given.
     */
    public CoachingContentType(DisplayTextResId displayTextResId, int i3, int i10, boolean z10) {
        super(displayTextResId, i3, i10, z10);
    }
}
