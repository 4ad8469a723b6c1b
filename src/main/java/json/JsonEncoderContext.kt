package json

import android.util.JsonWriter
import java.io.Writer

/** Writes one value as JSON into [writer] with the encoders of a [JsonEncoderConfig]. */
class JsonEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    private val valueEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    private val fallbackEncoder: (Any, JsonEncoderContext) -> Unit,
    @JvmField val ignoreNullValues: Boolean,
) {
    @JvmField
    val jsonWriter = JsonWriter(writer)
    private var openObjects = 0

    /** Writes [value]: an object encoder writes inside an object that is closed once it returns. */
    fun add(value: Any) {
        val objectEncoder = objectEncoders[value.javaClass]
        if (objectEncoder != null) {
            jsonWriter.beginObject()
            openObjects++
            objectEncoder(value, this)
            jsonWriter.endObject()
            openObjects--
            return
        }
        (valueEncoders[value.javaClass] ?: fallbackEncoder)(value, this)
    }

    /** Closes every object still open. */
    fun finishNesting() {
        while (openObjects > 0) {
            jsonWriter.endObject()
            openObjects--
        }
    }
}
