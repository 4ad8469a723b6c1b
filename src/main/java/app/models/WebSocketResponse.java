package app.models;

import app.serialization.Serializable2;

/**
 * Abstract base. Its serialization is delegated to the custom WebSocketResponseSerializer.
 */
@Serializable2(with = WebSocketResponseSerializer.class)
public abstract class WebSocketResponse {
    public static final WebSocketResponseCompanion Companion = new WebSocketResponseCompanion();
}
