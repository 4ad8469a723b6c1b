/*
 * serializer() returns ReqLinkSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class ReqLinkCompanion {
    public ReqLinkCompanion() {
    }

    public final KSerializer serializer() {
        return ReqLinkSerializer.INSTANCE;
    }
}
