/*
 * Abstract base for bookmark filter types. It holds an icon drawable id and display text, both
 * fixed when the constructor runs.
 */
package co.zenrivel.zenrivel.home.bookmarks;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public abstract class BookmarkType {
    public final DisplayTextResId displayText;
    public final int iconRes;

    public BookmarkType(int iconRes, DisplayTextResId displayText) {
        super();
        this.displayText = displayText;
        this.iconRes = iconRes;
    }
}
