/*
 * serializer() returns OrganizationSerializer.INSTANCE; the object carries no fields of its own.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class OrganizationCompanion {
    public OrganizationCompanion() {
    }

    public final KSerializer serializer() {
        return OrganizationSerializer.INSTANCE;
    }
}
