/*
 * Exposes the models package's SpecialistVerticalSerializer.INSTANCE through serializer(); the
 * object carries no fields of its own.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class SpecialistVerticalCompanion {
    public SpecialistVerticalCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.SpecialistVerticalSerializer.INSTANCE;
    }
}
