package kotlin.collections;

import java.util.Arrays;
import java.util.List;

/** List builders called from the hubs. */
public final class s {
    private s() {
    }

    /** A read-only list of the given elements. */
    @SafeVarargs
    public static <T> List<T> j(T... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : java.util.Collections.<T>emptyList();
    }
}
