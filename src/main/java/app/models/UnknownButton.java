/*
 * Stateless singleton button whose dtoName is FormType.UNKNOWN's "unknown". Equality depends only
 * on type, so any two UnknownButtons are equal, and the fixed hashCode keeps that consistent. The
 * serializer is built lazily from DependencyFactory(1) in PUBLICATION mode, so racing first calls
 * may each build one, but they all end up with a single published value.
 */
package app.models;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

@Serializable
public final class UnknownButton extends Button2 {
    public static final Object cachedSerializerDelegate;
    public static final UnknownButton INSTANCE = new UnknownButton();
    public static final String dtoName = FormType.UNKNOWN.getDtoName();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof UnknownButton;
    }

    @Override // app.models.Button2
    public String dtoName() {
        return dtoName;
    }

    public int hashCode() {
        return -1851402241;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) cachedSerializerDelegate).getValue();
    }

    public String toString() {
        return "UnknownButton";
    }

    static {
        Object delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyFactory(1));
        cachedSerializerDelegate = delegate;
    }
}
