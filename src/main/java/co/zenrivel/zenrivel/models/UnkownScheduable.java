package co.zenrivel.zenrivel.models;

import kotlin.LazyThreadSafetyMode;

import app.serializers.LazySerializerSupplier;
import serializers.UnkownScheduableCompanion;

/**
 * Scheduable whose type is UNKNOWN unless the decoder supplies one.
 */
@Ga.f_2
public final class UnkownScheduable implements Scheduable {
    public static final int $stable = 0;
    public static final UnkownScheduableCompanion Companion = new UnkownScheduableCompanion();
    public static final kotlin.Lazy[] serializers;

    private final ScheduableType type;

    public UnkownScheduable() {
        this.type = ScheduableType.UNKNOWN;
    }

    /**
     * Bit 0 of i says whether a type was supplied; if it is clear, the type falls back to UNKNOWN.
     */
    public UnkownScheduable(int i, ScheduableType scheduableType, Ka.n0_2 serializationConstructorMarker) {
        if ((i & 1) == 0) {
            this.type = ScheduableType.UNKNOWN;
        } else {
            this.type = scheduableType;
        }
    }

    static {
        kotlin.Lazy[] lazies = new kotlin.Lazy[1];
        lazies[0] = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazySerializerSupplier(7));
        serializers = lazies;
    }
    public static final void write$Self$core_release(UnkownScheduable unkownScheduable, Ja.b_2 compositeEncoder, Ia.g_2 serialDescriptor) {
        // The type is written when z returns true or the type is not UNKNOWN; otherwise it is left
        // out.
        if (compositeEncoder.z(serialDescriptor) || unkownScheduable.getType() != ScheduableType.UNKNOWN) {
            compositeEncoder.w(serialDescriptor, 0, (Ga.a_2) serializers[0].getValue(), unkownScheduable.getType());
        }
    }

    @Override
    public ScheduableType getType() {
        return this.type;
    }
}
