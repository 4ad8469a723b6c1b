package com.amplitude.experiment

import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import storage.AppStorage

/**
 * The experiment client of one API key: [e] is the user whose variants are fetched, on [d].
 */
class c_2(
    @JvmField val apiKey: String,
    @JvmField val config: f_2,
    @JvmField val httpClient: OkHttpClient,
    @JvmField val storage: AppStorage,
    @JvmField val d: ScheduledThreadPoolExecutor,
) : e_2 {
    @JvmField var e: i_2? = null

    /** Fetches the variants of user [e] and stores them under the API key; a failed call throws. */
    fun fetch() {
        val user = JSONObject().put("user_id", e?.userId).toString()
        val request = Request.Builder()
            .url(config.serverUrl + "sdk/v2/vardata")
            .header("Authorization", "Api-Key $apiKey")
            .header("X-Amp-Exp-User", android.util.Base64.encodeToString(user.toByteArray(), android.util.Base64.NO_WRAP))
            .build()
        val client = httpClient.newBuilder().callTimeout(config.fetchTimeoutMillis, TimeUnit.MILLISECONDS).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("Variant fetch failed: ${response.code}")
            storage.put("amp-exp-$apiKey", response.body?.string())
        }
    }
}
