/*
 * Hands out the shared UserKmpSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class UserKmpCompanion {
    public final KSerializer serializer() {
        return UserKmpSerializer.INSTANCE;
    }
}
