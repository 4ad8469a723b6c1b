package app.serializers;

import app.serialization.KSerializer;

public final class ResourceDtoCompanion {
    public ResourceDtoCompanion() {
    }

    /**
     * Returns the ResourceDtoSerializer singleton, so every call gets the same object.
     */
    public final KSerializer serializer() {
        return ResourceDtoSerializer.INSTANCE;
    }
}
