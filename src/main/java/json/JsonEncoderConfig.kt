package json

/**
 * How values are written as JSON: [objectEncoders] write a class as an object, [valueEncoders] as a
 * single value, and [fallbackEncoder] writes anything else.
 */
class JsonEncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    @JvmField val valueEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    @JvmField val fallbackEncoder: (Any, JsonEncoderContext) -> Unit,
    @JvmField val ignoreNullValues: Boolean,
)
