/*
 * Returns CableCommand's lazily built serializer, creating it on the first call.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class CableCommandCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) CableCommand.cachedSerializerDelegate).getValue();
    }
}
