package serialization

import app.serialization2.JsonConverterFactory
import retrofit2.Converter

/**
 * Bodies through kotlinx.serialization: the app's JSON converter factory.
 */
class KotlinSerializationConverterProvider : ConverterProvider {
    override fun converterFactory(): Converter.Factory = JsonConverterFactory().createConverterFactory()
}
