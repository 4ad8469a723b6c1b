package co.zenrivel.zenrivel.models;

public final class SerializerHolderP {
    /**
     * Hands out the shared UserProfile.Links serializer instead of building one per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return UserProfile.Links.Companion.serializer();
    }
}
