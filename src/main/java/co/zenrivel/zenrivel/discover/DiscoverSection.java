package co.zenrivel.zenrivel.discover;

/**
 * Base that holds a section's title and its position among sections.
 */
public abstract class DiscoverSection {
    public final int position;
    public final String title;

    public DiscoverSection(String str, int i) {
        this.title = str;
        this.position = i;
    }

    /** The section's unique id, which is its title. */
    public final String getId() {
        return title;
    }
}
