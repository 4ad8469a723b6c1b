/*
 * Two static helpers. parseView turns a Gson JsonObject into a TelemetryDebugEvent.View built from
 * its "id" field. isInstantApp reports whether the app runs as an instant app, caching the answer
 * per application context in two shared fields.
 */
package telemetry.util

import android.content.Context
import com.datadog.android.telemetry.model.TelemetryDebugEvent
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

object InstantAppUtils {
    @JvmField
    var appContext: Context? = null
    @JvmField
    var instantAppCache: Boolean? = null

    @JvmStatic
    @Throws(JsonParseException::class)
    fun parseView(
        jsonElement: JsonObject,
    ): TelemetryDebugEvent.View {
        // The three caught exception types, such as the NullPointerException from a missing "id"
        // key, are rethrown as JsonParseException with the cause kept, and any other exception
        // passes through.
        try {
            val id = jsonElement.get("id").asString
            return TelemetryDebugEvent.View(id)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type View", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type View", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type View", e)
        }
    }

    /**
     * Determines if the application is running as an instant app.
     */
    @JvmStatic
    @Synchronized
    fun isInstantApp(context: Context): Boolean {
        // Because contexts are compared by identity after taking applicationContext, any Activity
        // or Service context of the same app hits the cache. @Synchronized keeps the two fields in
        // step across threads.
        val applicationContext = context.applicationContext

        // Return the cached value if we can.
        if (instantAppCache != null && appContext != null && appContext === applicationContext) {
            return instantAppCache!!
        }
        // If the package manager query below throws, the cache stays null and the next call
        // repeats the query.
        instantAppCache = null

        instantAppCache = applicationContext.packageManager.isInstantApp
        appContext = applicationContext
        return instantAppCache!!
    }
}
