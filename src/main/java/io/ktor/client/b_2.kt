package io.ktor.client

/** The app's HTTP client: [j] holds its attributes, among them the plugins installed; [l] its configuration. */
class b_2 {
    @JvmField val j = io.ktor.util.g_2()
    @JvmField val l = Config()

    /** [e] keeps each plugin's configure block by the plugin's key. */
    class Config {
        @JvmField val e: MutableMap<Any?, Any?> = LinkedHashMap()
    }
}
