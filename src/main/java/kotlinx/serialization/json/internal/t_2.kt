package kotlinx.serialization.json.internal

import kotlinx.serialization.json.JsonElement

/** A JSON tree being written: [a] holds the open tags, [N] puts an element under a tag. */
open class t_2 {
    @JvmField val a = ArrayList<String>()
    @JvmField val content = LinkedHashMap<String, JsonElement>()

    fun N(node: JsonElement, tag: String) {
        content[tag] = node
    }
}
