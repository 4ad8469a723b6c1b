/*
 * Wraps a SerializationFormat, which ConverterFactory reads for its serializers module.
 */
package app.network.converter

import app.serialization.SerializationFormat
import com.google.android.gms.internal.mlkit_vision_common.O2_2

internal class SerializationConfig(
    val format: SerializationFormat,
) : O2_2()
