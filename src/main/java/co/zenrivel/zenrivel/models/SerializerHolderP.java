package co.zenrivel.zenrivel.models;

public final class SerializerHolderP {
    /**
     * Hands out UserProfileLinksSerializer.INSTANCE instead of building a serializer per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return UserProfileLinksSerializer.INSTANCE;
    }
}
