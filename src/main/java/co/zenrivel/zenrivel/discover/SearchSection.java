/*
 * Discover section titled Search at position 0, shared through the SEARCH instance. Equality
 * ignores fields, so every instance matches SEARCH and hashes alike.
 */
package co.zenrivel.zenrivel.discover;

public final class SearchSection extends DiscoverSection {
    public static final SearchSection SEARCH = new SearchSection("Search", 0);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchSection)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1592586083;
    }

    @Override
    public final String toString() {
        return "Search";
    }

    /**
     * Extra instances built here still equal SEARCH whatever title or position they get.
     */
    public SearchSection(String str, int i) {
        super(str, i);
    }
}
