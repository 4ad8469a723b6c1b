/*
 * On each serializer() call, reads RegistrationStatus's cached serializer delegate, takes its
 * value and casts that value to KSerializer.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;
import co.zenrivel.zenrivel.models.RegistrationStatus;

public final class RegistrationStatusSerializer {
    public RegistrationStatusSerializer() {
    }

    public final KSerializer serializer() {
        return (KSerializer)RegistrationStatus.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
