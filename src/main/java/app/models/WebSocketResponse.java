/*
 * Abstract serializable base for socket responses, encoded and decoded by
 * WebSocketResponseSerializer.
 */
package app.models;

import kotlinx.serialization.Serializable;

@Serializable(with = WebSocketResponseSerializer.class)
public abstract class WebSocketResponse {
    public static final WebSocketResponseCompanion Companion = new WebSocketResponseCompanion();
}
