/*
 * On each serializer() call, reads ResourceType's cached serializer delegate, takes its value and
 * casts the result to KSerializer.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;
import co.zenrivel.zenrivel.models.ResourceType;

public final class ResourceTypeSerializer {
    public ResourceTypeSerializer() {
    }

    public final KSerializer serializer() {
        return (KSerializer)ResourceType.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
