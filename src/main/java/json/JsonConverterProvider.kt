package json

import co.zenrivel.zenrivel.DependencyFactory
import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import serialization.ConverterProvider

/**
 * Bodies through Gson, built with the app's type adapters (DependencyFactory kind 22).
 */
class JsonConverterProvider : ConverterProvider {
    override fun converterFactory(): Converter.Factory =
        GsonConverterFactory.create(DependencyFactory(22).invoke() as Gson)
}
