/*
 * Serializes a ktor Url as one primitive string named io.ktor.http.Url: serialize writes
 * value.toString(), and deserialize decodes a string and returns g_2.b applied to it.
 */
package app.lambda

import androidx.camera.core.impl.utils.g_2
import app.encoding.Decoder
import app.encoding.Encoder
import app.serialinternal.PrimitiveDescriptor
import app.serialization.KSerializer
import com.google.android.gms.internal.mlkit_vision_common.E_2
import io.ktor.http.Url

object UrlSerializer : KSerializer<Url> {
    override val descriptor: PrimitiveDescriptor = E_2.a("io.ktor.http.Url")

    override fun deserialize(decoder: Decoder): Url = g_2.b(decoder.decodeString())

    override fun serialize(
        encoder: Encoder,
        value: Url,
    ) {
        encoder.encodeString(value.toString())
    }
}
