package app.models;

import app.serialization.KSerializer;

/**
 * Returns the shared UserKmpSerializer singleton; every call gives that instance.
 */
public final class UserKmpCompanion {
    public final KSerializer serializer() {
        return UserKmpSerializer.INSTANCE;
    }
}
