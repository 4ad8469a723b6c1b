/*
 * Discover section titled LanguageEmptyState at position 2, shared through LANGUAGE_EMPTY_STATE.
 * Every instance compares equal, hashes to a constant and prints that title.
 */
package co.zenrivel.zenrivel.discover;

public final class LanguageEmptyStateSection extends DiscoverSection {
    public static final LanguageEmptyStateSection LANGUAGE_EMPTY_STATE = new LanguageEmptyStateSection("LanguageEmptyState", 2);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguageEmptyStateSection)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1919589425;
    }

    @Override
    public final String toString() {
        return "LanguageEmptyState";
    }

    /**
     * The public constructor permits extra instances, which still equal LANGUAGE_EMPTY_STATE even
     * if their title or position differs.
     */
    public LanguageEmptyStateSection(String str, int i) {
        super(str, i);
    }
}
