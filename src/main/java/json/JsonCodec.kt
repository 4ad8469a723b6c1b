/*
 * Converts values to and from JSON strings and JsonElement trees, using the configuration and
 * serializers module held here. Decoding a string runs a G_2 lexer through a C_2 decoder, then
 * calls the lexer's p. Encoding to a string borrows a char buffer from the shared pool f_2.c,
 * writes into a JsonStringWriter and releases the writer in finally. Default is the companion
 * instance built with a fixed configuration.
 */
package json

import app.serialization.KSerializer
import app.serialization.StringFormat
import co.zenrivel.zenrivel.utils.data.DelegateHolder
import app.ui.binding.AuthorizationRequest
import writer.JsonStringWriter

import java.io.Serializable

import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.internal.C_2
import kotlinx.serialization.json.internal.G_2
import kotlinx.serialization.json.internal.WriteMode
import kotlinx.serialization.json.internal.f_2
import kotlinx.serialization.json.internal.q_2
import kotlinx.serialization.json.internal.s
import kotlinx.serialization.json.internal.t_2
import kotlinx.serialization.json.internal.u_2
import kotlinx.serialization.json.internal.v_2

/**
 * Entry point of the JSON format, holding its configuration and serializers module.
 */
public abstract class JsonCodec(
    public val configuration: JsonCodecConfig,
    public val serializersModule: AuthorizationRequest,
) : StringFormat {
    val charArrayPool = DelegateHolder(10)

    /**
     * Picks the decoder by element kind (object, array, or literal and JsonNull), and each one
     * then decodes through s(deserializer).
     */
    public fun <T> decodeFromJsonElement(deserializer: KSerializer<T>, element: JsonElement): T =
        when (element) {
            is JsonObject -> u_2(this, element)
            is JsonArray -> v_2(this, element)
            is JsonLiteral, JsonNull -> s(this, element as JsonPrimitive, null)
        }.s(deserializer)

    public fun <T> decodeFromString(
        deserializer: KSerializer<T>,
        string: String,
    ): T {
        val lexer = G_2(string)
        val input = C_2(this, WriteMode.OBJ, lexer, deserializer.descriptor, null)
        val result = input.s(deserializer)
        // p runs on the lexer only after the whole value has been read.
        lexer.p()
        return result
    }

    public fun <T : Serializable> encodeToJsonElement(serializer: KSerializer<T>, value: T): JsonElement {
        // lateinit because the value is set by the callback given to t_2; reading it before t(...)
        // has called back throws UninitializedPropertyAccessException.
        lateinit var result: JsonElement
        t_2(this, { result = it }, 1).t(serializer, value)
        return result
    }

    public fun <T> encodeToString(serializer: KSerializer<T>, value: T): String {
        val result = JsonStringWriter(6, false)
        val pool = f_2.c
        var array: CharArray? = null
        // Reuse a pooled buffer when one is available.
        synchronized(pool) {
            val arrays = pool.a
            // Takes the most recently added buffer and subtracts its size from pool.b, so that
            // running total stays matched to the arrays still pooled.
            val last = if (arrays.isEmpty()) null else arrays.removeLast()
            if (last != null) {
                pool.b -= last.size
                array = last
            }
        }
        // A fresh 128-char array is used when the pool was empty.
        result.array = array ?: CharArray(128)
        try {
            q_2.j(this, result, serializer, value)
            return result.toString()
        } finally {
            // The writer is released even when encoding throws.
            result.release()
        }
    }

    public companion object Default : JsonCodec(
        JsonCodecConfig(false, false, false, false, true, "    ", false, "type", false, true, ClassDiscriminatorMode.POLYMORPHIC),
        kotlinx.serialization.modules.a_2.a,
    )
}
