package kotlin.jvm.internal;

/** A reference to the Java class {@link #a} as Kotlin sees it; {@link #f} gives its simple name. */
public final class c_2 {
    public final Class<?> a;

    public c_2(Class<?> a) {
        this.a = a;
    }

    public String f() {
        return new ClassReference(a).getSimpleName();
    }
}
