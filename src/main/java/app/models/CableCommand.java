/*
 * Abstract serializable WebSocketResponse subtype whose serializer is built lazily from
 * DependencyFactory(6) and then cached.
 */
package app.models;

import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

@Serializable
public abstract class CableCommand extends WebSocketResponse {
    public static final Object cachedSerializerDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DependencyFactory(6));
    public static final CableCommandCompanion Companion = new CableCommandCompanion();
}
