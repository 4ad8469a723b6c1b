/*
 * serializer() returns the models package's TodayItemSerializer.INSTANCE; no state is kept.
 */
package app.serializers;

import kotlinx.serialization.KSerializer;

public final class TodayItemCompanion {
    public TodayItemCompanion() {
    }

    public final KSerializer serializer() {
        return co.zenrivel.zenrivel.models.TodayItemSerializer.INSTANCE;
    }
}
