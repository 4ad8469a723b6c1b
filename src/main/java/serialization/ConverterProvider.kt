package serialization

import retrofit2.Converter

/**
 * Supplies the body converter that RetrofitClientFactory adds after BaseConverterFactory.
 */
interface ConverterProvider {
    fun converterFactory(): Converter.Factory
}
