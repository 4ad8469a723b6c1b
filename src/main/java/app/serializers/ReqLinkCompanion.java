package app.serializers;

import app.serialization.KSerializer;

public final class ReqLinkCompanion {
    public ReqLinkCompanion() {
    }

    /**
     * Returns the ReqLinkSerializer singleton, so every call gets the same object.
     */
    public final KSerializer serializer() {
        return ReqLinkSerializer.INSTANCE;
    }
}
