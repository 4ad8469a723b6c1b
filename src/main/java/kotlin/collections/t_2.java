package kotlin.collections;

import java.util.Collection;

/** Sizing helper called from the hubs. */
public final class t_2 {
    private t_2() {
    }

    /** The element count of a collection, else the given default. */
    public static int p(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
