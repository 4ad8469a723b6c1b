/*
 * MessageAction naming a page index; equality compares the ints, and Integer.hashCode returns the
 * value itself, so ScrollToPageAction(3) hashes to 3.
 */
package co.zenrivel.zenrivel.ixvetor.message;

public final class ScrollToPageAction implements MessageAction {
    public final int page;

    /**
     * No range check is made; negative or out-of-range pages are stored as given.
     */
    public ScrollToPageAction(int i3) {
        this.page = i3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollToPageAction)) {
            return false;
        }
        return this.page == ((ScrollToPageAction) obj).page;
    }

    public int hashCode() {
        return Integer.hashCode(this.page);
    }

    public String toString() {
        StringBuilder sb2 = new StringBuilder("ScrollToPage(page=");
        return strings.StringFormatter.formatInt(sb2, ")", this.page);
    }
}
