/*
 * Single shared DisplayContentType whose INSTANCE passes a DisplayTextResId, two ints and false to
 * the superclass; all InsightsContentType objects are equal, share a fixed hash and print as
 * Insights.
 */
package co.zenrivel.zenrivel.ixvetor.model;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class InsightsContentType extends DisplayContentType {
    public static final InsightsContentType INSTANCE = new InsightsContentType(new DisplayTextResId(2132017698), 2131099926, 2131099925, false);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsightsContentType)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1897677378;
    }

    public final String toString() {
        return "Insights";
    }

    /**
     * Public constructor; extra instances still equal INSTANCE whatever their arguments.
     */
    public InsightsContentType(DisplayTextResId displayTextResId, int i3, int i10, boolean z10) {
        super(displayTextResId, i3, i10, z10);
    }
}
