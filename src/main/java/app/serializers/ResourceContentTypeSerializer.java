/*
 * On each serializer() call, reads ResourceContentType's cached serializer delegate, takes its
 * value and casts that value to KSerializer.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;
import co.zenrivel.zenrivel.models.ResourceContentType;

public final class ResourceContentTypeSerializer {
    public ResourceContentTypeSerializer() {
    }

    public final KSerializer serializer() {
        return (KSerializer)ResourceContentType.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
