/*
 * On each serializer() call, reads InterventionType's cached serializer delegate, takes its value
 * and casts the result to KSerializer.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;
import co.zenrivel.zenrivel.models.InterventionType;

public final class InterventionTypeSerializer {
    public InterventionTypeSerializer() {
    }

    public final KSerializer serializer() {
        return (KSerializer)InterventionType.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
