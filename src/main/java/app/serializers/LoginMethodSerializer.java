/*
 * On each serializer() call, reads LoginMethod's cached serializer delegate, takes its value and
 * casts it to KSerializer.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;
import co.zenrivel.zenrivel.models.LoginMethod;

public final class LoginMethodSerializer {
    public LoginMethodSerializer() {
    }

    public final KSerializer serializer() {
        return (KSerializer)LoginMethod.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
