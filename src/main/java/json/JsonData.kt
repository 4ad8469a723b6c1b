package json

import org.json.JSONObject

/** A JSON object read with defaults for missing keys. */
class JsonData(@JvmField val json: JSONObject = JSONObject()) {
    /** The object's keys and values. */
    val values: Map<String, Any?>
        get() = json.keys().asSequence().associateWith { json.opt(it) }

    fun optInt(default: Int, key: String): Int = json.optInt(key, default)

    fun optLong(default: Long, key: String): Long = json.optLong(key, default)

    fun optDouble(default: Double, key: String): Double = json.optDouble(key, default)

    fun optBoolean(key: String, default: Boolean): Boolean = json.optBoolean(key, default)

    /** The object under [key]; a missing one reads as empty. */
    fun getObject(key: String): JsonData = JsonData(json.optJSONObject(key) ?: JSONObject())
}
