/*
 * Stateless search results section with one shared SCROLL_TO_TOP instance. Any two instances are
 * equal, hash to a constant and print as ScrollToTop.
 */
package co.zenrivel.zenrivel.discover.search;

public final class ScrollToTopSection extends SearchResultsSection {
    public static final ScrollToTopSection SCROLL_TO_TOP = new ScrollToTopSection();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // No fields exist, so matching the class is the whole test.
        if (!(obj instanceof ScrollToTopSection)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1159206328;
    }

    @Override
    public final String toString() {
        return "ScrollToTop";
    }
}
