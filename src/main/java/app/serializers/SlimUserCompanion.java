package app.serializers;

import app.serialization.KSerializer;

public final class SlimUserCompanion {
    public SlimUserCompanion() {
    }

    /**
     * Returns the SlimUserSerializer singleton, so every call gets the same object.
     */
    public final KSerializer serializer() {
        return SlimUserSerializer.INSTANCE;
    }
}
