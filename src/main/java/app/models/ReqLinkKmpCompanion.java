/*
 * Hands out the shared ReqLinkKmpSerializer instance as the serializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class ReqLinkKmpCompanion {
    public final KSerializer serializer() {
        return ReqLinkKmpSerializer.INSTANCE;
    }
}
