/*
 * Hands out the shared OrganizationResponseSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class OrganizationResponseCompanion {
    public final KSerializer serializer() {
        return OrganizationResponseSerializer.INSTANCE;
    }
}
