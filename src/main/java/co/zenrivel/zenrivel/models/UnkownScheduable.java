/*
 * Scheduable with a single type field that defaults to UNKNOWN. Plain construction always yields
 * UNKNOWN, while the serialization constructor can carry a decoded type. The writer shares one
 * lazily built ScheduableType serializer, so reads and writes of the type use that same
 * serializer.
 */
package co.zenrivel.zenrivel.models;

import kotlin.LazyThreadSafetyMode;

import app.serializers.UnkownScheduableCompanion;

@kotlinx.serialization.Serializable
public final class UnkownScheduable implements Scheduable {
    public static final int $stable = 0;
    public static final UnkownScheduableCompanion Companion = new UnkownScheduableCompanion();
    public static final kotlin.Lazy[] serializers;

    private final ScheduableType type;

    public UnkownScheduable() {
        this.type = ScheduableType.UNKNOWN;
    }

    public UnkownScheduable(int i, ScheduableType scheduableType, kotlinx.serialization.internal.SerializationConstructorMarker serializationConstructorMarker) {
        // Bit 0 of the mask records whether the type element was present in the input. For
        // example, mask 0 falls back to UNKNOWN, while mask 1 keeps the decoded scheduableType,
        // even if that is null.
        if ((i & 1) == 0) {
            this.type = ScheduableType.UNKNOWN;
        } else {
            this.type = scheduableType;
        }
    }

    static {
        kotlin.Lazy[] lazies = new kotlin.Lazy[1];
        // The ScheduableType serializer is created on first use. In PUBLICATION mode, concurrent
        // first callers may each compute it, but all of them end up seeing a single published
        // value.
        lazies[0] = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> ScheduableType.Companion.serializer());
        serializers = lazies;
    }
    public static final void write$Self$core_release(UnkownScheduable unkownScheduable, kotlinx.serialization.encoding.CompositeEncoder compositeEncoder, kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor) {
        // The type is written when shouldEncodeElementDefault returns true or the type is not UNKNOWN; otherwise it is left
        // out.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || unkownScheduable.getType() != ScheduableType.UNKNOWN) {
            // Element index 0 is the type slot, written with the same serializer held in
            // serializers[0].
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (kotlinx.serialization.KSerializer) serializers[0].getValue(), unkownScheduable.getType());
        }
    }

    @Override
    public ScheduableType getType() {
        return this.type;
    }
}
