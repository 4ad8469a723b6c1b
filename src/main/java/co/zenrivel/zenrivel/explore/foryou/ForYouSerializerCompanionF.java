/*
 * Returns the shared SavedResourceDtoSerializer instance on every call.
 */
package co.zenrivel.zenrivel.explore.foryou;

import serialization.ModelSerializer;

public final class ForYouSerializerCompanionF {

    public final ModelSerializer serializer() {
        return SavedResourceDtoSerializer.INSTANCE;
    }
}
