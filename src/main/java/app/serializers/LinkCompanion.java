/*
 * serializer() returns LinkSerializer.INSTANCE; the object stores nothing.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class LinkCompanion {
    public LinkCompanion() {
    }

    public final KSerializer serializer() {
        return LinkSerializer.INSTANCE;
    }
}
