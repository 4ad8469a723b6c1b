package kotlin.jvm.internal;

import kotlin.reflect.KType;

/** A type reference; {@code d} renders it as text. */
public final class q_2 {
    public final KType type;

    public q_2(KType type) {
        this.type = type;
    }

    public String d(boolean convertPrimitiveToWrapper) {
        return type.toString();
    }
}
