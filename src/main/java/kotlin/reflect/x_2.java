package kotlin.reflect;

/** A type projection: variance {@code a} (null for a star) and type {@code b}. */
public final class x_2 {
    public final KVariance a;
    public final KType b;

    public x_2(KVariance a, KType b) {
        this.a = a;
        this.b = b;
    }
}
