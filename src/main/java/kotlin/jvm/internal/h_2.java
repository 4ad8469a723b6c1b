package kotlin.jvm.internal;

import java.util.Iterator;

/** Array helpers. */
public final class h_2 {
    private h_2() {
    }

    /** An iterator over the elements of {@code array}, in order. */
    public static <T> Iterator<T> h(T[] array) {
        return ArrayIteratorKt.iterator(array);
    }
}
