/*
 * Hands out the shared ButtonContentSerializer instance as the button serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ButtonCompanion {
    public final KSerializer serializer() {
        return ButtonContentSerializer.INSTANCE;
    }
}
