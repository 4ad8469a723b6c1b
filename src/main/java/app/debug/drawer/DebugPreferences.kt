package app.debug.drawer

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import config.ServiceFactory
import kotlin.random.Random
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The debug drawer's stored switches. As an interceptor it applies the network ones: a response
 * delay in seconds, and forced 401 or 500 answers (the random one fails every other call on
 * average).
 */
class DebugPreferences : Interceptor {
    val preferences: SharedPreferences = AppGlobals.context().getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    fun isWebViewDebuggingEnabled(): Boolean = preferences.getBoolean("WEB_VIEW_DEBUGGING_KEY", false)

    override fun intercept(chain: Interceptor.Chain): Response {
        Thread.sleep(preferences.getInt("RESPONSE_DELAY_KEY", 0) * 1000L)
        val code = when {
            preferences.getBoolean("RETURN_401_KEY", false) -> 401
            preferences.getBoolean("RETURN_500_KEY", false) -> 500
            preferences.getBoolean("RETURN_RANDOM_500_KEY", false) && Random.nextBoolean() -> 500
            else -> return chain.proceed(chain.request())
        }
        return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code)
            .message("Debug drawer").body("".toResponseBody(null)).build()
    }

    companion object {
        @JvmField
        val lazyInstance: Lazy<Any?> = lazy(ServiceFactory(5))

        @JvmStatic
        val instance: DebugPreferences get() = lazyInstance.value as DebugPreferences
    }
}
