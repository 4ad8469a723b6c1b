/*
 * Hands out the shared ButtonGroupSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ButtonGroupCompanion {
    public final KSerializer serializer() {
        return ButtonGroupSerializer.INSTANCE;
    }
}
