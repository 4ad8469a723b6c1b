/*
 * On each serializer() call, reads ScheduableType's cached serializer delegate, takes its value
 * and casts it to KSerializer.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;
import co.zenrivel.zenrivel.models.ScheduableType;

public final class ScheduableTypeSerializer {
    public ScheduableTypeSerializer() {
    }

    public final KSerializer serializer() {
        return (KSerializer)ScheduableType.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
