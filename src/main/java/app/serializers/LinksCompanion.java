/*
 * serializer() hands back LinksSerializer.INSTANCE; the object holds no state.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class LinksCompanion {
    public LinksCompanion() {
    }

    public final KSerializer serializer() {
        return LinksSerializer.INSTANCE;
    }
}
