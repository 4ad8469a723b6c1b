package co.zenrivel.zenrivel.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import co.zenrivel.zenrivel.models.UxState
import co.zenrivel.zenrivel.network.serializers.UxStateDeserializer

object GsonProvider {
    /**
     * Built on first use and then shared by all callers; output is pretty-printed. A UxState is
     * written as its raw JSON, so the stored user keeps it.
     */
    private val lazyGson: Lazy<Gson> = lazy {
        GsonBuilder().setPrettyPrinting().registerTypeAdapter(UxState::class.java, UxStateDeserializer()).create()
    }
    fun gson(): Gson {
        return lazyGson.value
    }
}
