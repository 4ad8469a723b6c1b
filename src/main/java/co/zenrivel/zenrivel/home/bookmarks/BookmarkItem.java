/*
 * Empty abstract class with no fields or methods, used only as a common supertype.
 */
package co.zenrivel.zenrivel.home.bookmarks;

public abstract class BookmarkItem {}
