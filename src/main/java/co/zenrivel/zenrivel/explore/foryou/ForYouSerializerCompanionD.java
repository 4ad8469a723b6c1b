/*
 * Returns the shared ResourceLinksSerializer instance on every call.
 */
package co.zenrivel.zenrivel.explore.foryou;

import serialization.ModelSerializer;

public final class ForYouSerializerCompanionD {

    public final ModelSerializer serializer() {
        return ResourceLinksSerializer.INSTANCE;
    }
}
