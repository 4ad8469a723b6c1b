package co.zenrivel.zenrivel.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {
    /**
     * Built on first use and then shared by all callers; output is pretty-printed.
     */
    private val lazyGson: Lazy<Gson> = lazy { GsonBuilder().setPrettyPrinting().create() }
    fun gson(): Gson {
        return lazyGson.value
    }
}
