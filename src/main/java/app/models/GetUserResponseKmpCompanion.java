/*
 * Hands out the shared GetUserResponseKmpSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class GetUserResponseKmpCompanion {
    public final KSerializer serializer() {
        return GetUserResponseKmpSerializer.INSTANCE;
    }
}
