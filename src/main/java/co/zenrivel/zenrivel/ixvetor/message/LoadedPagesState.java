/*
 * MessageState that holds the loaded pages, delegating equals and hashCode to the list so two
 * states with equal lists compare equal.
 */
package co.zenrivel.zenrivel.ixvetor.message;

import java.util.ArrayList;

public final class LoadedPagesState implements MessageState {
    public final ArrayList pages;

    /**
     * The list reference is stored as given; a null list makes equals and hashCode throw
     * NullPointerException.
     */
    public LoadedPagesState(ArrayList arrayList) {
        this.pages = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LoadedPagesState) {
            return this.pages.equals(((LoadedPagesState) obj).pages);
        }
        return false;
    }

    public final int hashCode() {
        return this.pages.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Loaded(pages=");
        return strings.StringFormatter.formatObject(")", sb, this.pages);
    }
}
