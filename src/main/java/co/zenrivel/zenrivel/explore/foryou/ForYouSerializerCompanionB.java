/*
 * Returns the shared RatedResourceDtoSerializer instance on every call.
 */
package co.zenrivel.zenrivel.explore.foryou;

import serialization.ModelSerializer;

public final class ForYouSerializerCompanionB {

    public final ModelSerializer serializer() {
        return RatedResourceDtoSerializer.INSTANCE;
    }
}
