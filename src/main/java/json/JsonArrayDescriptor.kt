package json

import com.google.android.gms.internal.mlkit_vision_common.z_2

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Descriptor of [JsonArray], delegating to the list descriptor of [JsonElementSerializer].
 */
object JsonArrayDescriptor : SerialDescriptor by z_2.a(JsonElementSerializer).descriptor {

    /**
     * Only the name differs from the list descriptor; every other member delegates to it.
     */
    override val serialName: String = "kotlinx.serialization.json.JsonArray"
}
