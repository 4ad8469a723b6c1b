/*
 * Retrofit converter factory. Both overrides look up the serializer for the requested type in the
 * serializers module of the config's JsonCodec. They then wrap it with the config, in m_2 together
 * with the media type, or in e_2. Both throw ClassCastException when the format is not a
 * JsonCodec.
 */
package app.network.converter

import androidx.work.impl.model.e_2
import androidx.work.impl.model.m_2
import com.google.android.gms.internal.mlkit_vision_common.s
import java.lang.reflect.Type
import json.JsonCodec
import okhttp3.MediaType
import retrofit2.N_2
import retrofit2.h_2
import retrofit2.i_2

internal class ConverterFactory(
    private val mediaType: MediaType,
    private val config: SerializationConfig,
) : h_2() {

    override fun a(
        type: Type,
        annotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: N_2,
    ): i_2<*, *> {
        val serializersModule = (config.format as JsonCodec).serializersModule
        return m_2(mediaType, s.b(serializersModule, type), config, 6, false)
    }

    override fun b(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: N_2,
    ): i_2<*, *> {

        val serializersModule = (config.format as JsonCodec).serializersModule
        return e_2(12, s.b(serializersModule, type), config)
    }
}
