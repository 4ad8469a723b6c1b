package app.models;

import app.serialization.Serializable2;

import kotlin.LazyThreadSafetyMode;

@Serializable2
public abstract class CableCommand extends WebSocketResponse {
    /**
     * The serializer is built on first request. CableCommandCompanion reads this delegate.
     */
    public static final Object cachedSerializerDelegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(6));
    public static final CableCommandCompanion Companion = new CableCommandCompanion();
}
