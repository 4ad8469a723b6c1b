/*
 * Hands out the shared HistoryMessageSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class HistoryMessageCompanion {
    public final KSerializer serializer() {
        return HistoryMessageSerializer.INSTANCE;
    }
}
