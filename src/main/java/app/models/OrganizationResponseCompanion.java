package app.models;

import app.serialization.KSerializer;

/**
 * Returns the shared OrganizationResponseSerializer singleton, never a fresh serializer.
 */
public final class OrganizationResponseCompanion {
    public final KSerializer serializer() {
        return OrganizationResponseSerializer.INSTANCE;
    }
}
