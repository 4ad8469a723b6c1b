/*
 * Bookmark filter type for resources, using a PDF icon and its own string. Equality is by class
 * alone, so every ResourceType2 equals every other and all share one fixed hash.
 */
package co.zenrivel.zenrivel.home.bookmarks;

import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class ResourceType2 extends BookmarkType {
    public static final ResourceType2 resourceType;
    
    public ResourceType2(int i, DisplayTextResId id) {
        super(i, id);
    }
    
    static {
        // The static initializer builds the shared instance once, when the class is loaded.
        ResourceType2 resourceType2 = new ResourceType2(R.drawable.ic_pdf, new DisplayTextResId(R.string.bookmarks_filter_resources));
        resourceType = resourceType2;
    }
    
    @Override
    public final String toString() {
        // Returns "ResourceType" rather than the class name, so logs show that text.
        return "ResourceType";
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else return obj instanceof ResourceType2;
    }
    
    @Override
    public final int hashCode() {
        return -2013895170;
    }
}
