/*
 * Hands out the shared OrganizationKmpSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class OrganizationKmpCompanion {
    public final KSerializer serializer() {
        return OrganizationKmpSerializer.INSTANCE;
    }
}
