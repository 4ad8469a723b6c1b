/*
 * Bookmark filter type for items from a coach, using a message-export icon and its own string.
 * Equality is by class alone, so any two FromCoachType objects are equal and share one fixed hash.
 */
package co.zenrivel.zenrivel.home.bookmarks;

import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class FromCoachType extends BookmarkType {
    public static final FromCoachType fromCoach;
    
    public FromCoachType(int i, DisplayTextResId id) {
        super(i, id);
    }
    
    static {
        // The static initializer builds the shared instance once, when the class is loaded.
        FromCoachType fromCoachType = new FromCoachType(R.drawable.ic_message_export, new DisplayTextResId(R.string.bookmarks_filter_from_coach));
        fromCoach = fromCoachType;
    }
    
    @Override
    public final String toString() {
        return "FromCoachType";
    }
    
    /**
     * Since equality ignores the fields, a FromCoachType built with a different icon still equals
     * the shared one.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else return obj instanceof FromCoachType;
    }
    
    @Override
    public final int hashCode() {
        return -681341036;
    }
}
