package co.zenrivel.zenrivel.models

import co.zenrivel.zenrivel.network.GsonProvider
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.serialization2.UxStateSerializer
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * The raw json contents of a desired UX State.
 *
 * These represent states a user may have seen, e.g. 'first time user experience' for a tab or a feature.
 *
 * Every state is declared using a "{scope}/descriptive-label" pattern.
 * e.g "onboarding/login-confirmation"
 *
 * Within the scope there may be:
 *  * a "seen" boolean that indicates if this state has
 *    been displayed once already to the active user.
 *  * a "step" integer that indicates how far along a user
 *    has progressed.
 *  * any other data associated with this state, e.g
 *    whether to animate a loading slider, last opened
 *    video, etc. etc.
 */
@kotlinx.serialization.Serializable(with = UxStateSerializer::class)
data class UxState(
    @Suppress("PropertyName") @Transient var raw: JsonElement = JsonObject()
) : Serializable {
    /**
     * Restores [raw] from the Gson json string written by [writeObject].
     */
    @Throws(ClassNotFoundException::class, IOException::class)
    private fun readObject(stream: ObjectInputStream) {
        // Read in the same order writeObject wrote: default fields first, then the json string.
        // raw is a JVM transient field, so the default fields never carry it.
        stream.defaultReadObject()

        // Using GSON means that all SerializedName
        // and all custom Serializers can be reused
        val gson = GsonProvider.gson()
        // Throws ClassCastException if the next object in the stream is not the String that
        // writeObject put there.
        val gsonJson = stream.readObject() as String

        // I can't just do this inside a constructor as it won't be properly initialized yet
        // it does mean we can only have one field, and needs to be updated as we add fields
        raw = gson.fromJson(gsonJson, UxState::class.java).raw
    }

    /**
     * Writes this state to the stream as a Gson json string.
     */
    @Throws(IOException::class)
    private fun writeObject(stream: ObjectOutputStream) {
        // Must come before the json string so readObject finds the string in the same position.
        stream.defaultWriteObject()

        // please see readObject above for justification
        val gson: Gson = GsonProvider.gson()
        // write this state as a Gson json string to output stream
        stream.writeObject(gson.toJson(this))
    }

    /**
     * Walks parentObj from index i and adds an empty JsonObject for each missing key. It then
     * returns the object at the last key and changes obj in place. E.g. ["onboarding",
     * "login-confirmation"] on {} leaves {"onboarding":{"login-confirmation":{}}}. An existing key
     * holding an array or primitive throws IllegalStateException. i must be a valid index into
     * parentObj.
     */
    fun getOrCreateObjectAt(obj: JsonObject, parentObj: List<String>, i: Int): JsonObject {
        val key = parentObj[i]
        val element = obj[key] ?: JsonObject().also { obj.add(key, it) }
        if (element !is JsonObject) {
            throw IllegalStateException(
                "ux_state does not have required JsonObject at $key in $parentObj - $raw"
            )
        }
        return if (i == parentObj.size - 1) {
            element
        } else {
            getOrCreateObjectAt(element, parentObj, i + 1)
        }
    }

    /**
     * This method creates a new UxState object with [key] set to [value] within a certain ux_state entity
     */
    inline fun <reified T> copyWithStateChange(uxState: String, key: String, value: T): UxState {
        // split always yields at least one segment, so an empty uxState becomes a single empty
        // key.
        val flow = uxState.split("/")
        // A root that is an array, primitive or JsonNull fails here with IllegalStateException,
        // before anything is copied.
        check(raw.isJsonObject) { "ux_state does not have required JsonObject at root - $raw" }
        // This method works on a deep copy, the Gson object that backs this UxState is left unchanged
        val newRaw = raw.deepCopy() as JsonObject
        val subObject = getOrCreateObjectAt(newRaw, flow, 0)
        // E.g. ("onboarding/login-confirmation", "seen", true) adds "seen": true under that path.
        // Any other type goes through Gson's tree conversion with the shared GsonProvider
        // settings.
        when (value) {
            is Boolean -> subObject.addProperty(key, value)
            is Int -> subObject.addProperty(key, value)
            is Double -> subObject.addProperty(key, value)
            is String -> subObject.addProperty(key, value)
            else -> subObject.add(key, GsonProvider.gson().toJsonTree(value))
        }
        return UxState(newRaw)
    }

    /**
     * Walks the "/"-separated [uxState] path from [obj] and returns the JsonObject at its end, if any
     */
    fun findDesiredUxStateJson(obj: JsonElement?, uxState: String, i: Int): JsonObject? {
        // The path is split again at each level. The result is null as soon as a segment is
        // missing or not an object. Only the last segment must itself hold a JsonObject.
        val flow = uxState.split("/")
        return (obj as? JsonObject)?.let {
            val element = it[flow[i]]
            if (i != flow.size - 1) {
                findDesiredUxStateJson(element, uxState, i + 1)
            } else if (element is JsonObject) {
                element
            } else {
                null
            }
        }
    }

    /**
     * Provides access to a particular field within a desired ux_state
     *
     * The key is expected to be scoped within uxstate, such that nested keys represent nested ux_state scopes
     */
    inline fun <reified T> getValue(uxState: String, key: String): T? {
        val uxStateJson = findDesiredUxStateJson(raw, uxState, 0)
        val desiredUxStateValue = uxStateJson?.get(key)
        // Null when the path or key is absent, and also when the value is a JsonArray or JsonNull.
        return when (desiredUxStateValue) {
            is JsonPrimitive -> with(desiredUxStateValue) {
                when {
                    isString -> asString
                    // Numbers are read with asInt, so numeric keys should be asked for as Int. A
                    // stored kind that doesn't match T fails the reified cast with
                    // ClassCastException.
                    isNumber -> asInt
                    isBoolean -> asBoolean
                    else -> throw NullPointerException("Not supported in the SDK")
                }
            } as T
            is JsonObject -> GsonProvider.gson().fromJson(desiredUxStateValue, T::class.java)
            else -> null
        }
    }

    companion object {
        /**
         * Changing this makes streams written with the old value unreadable, failing with
         * InvalidClassException.
         */
        private const val serialVersionUID = 1L

        const val UX_STATE_SEEN_KEY = "seen"
        const val MANAGE_FTUX_POPOVER_TOUR_KEY = "manage-ftux-popover-tour"
        const val UX_STATE_STEP_KEY = "step"

        const val AI_COACHING_FTUX_KEY = "ai-coaching-tab-mobile-popover"
    }
}
