/*
 * Hands out the shared LinksKmpSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class LinksKmpCompanion {
    public final KSerializer serializer() {
        return LinksKmpSerializer.INSTANCE;
    }
}
