package W4

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.google.android.gms.internal.measurement.y1_2
import okhttp3.OkHttpClient
import java.util.UUID

/**
 * An analytics client's saved state: its [store], [deviceId], [userId], [optOut], [previousSessionId]
 * and [lastEventTime].
 */
class AnalyticsClientState(@JvmField val store: Store) {
    @JvmField var deviceId: String? = null
    @JvmField var userId: String? = null
    @JvmField var optOut: Boolean = false
    @JvmField var previousSessionId: Long = -1L
    @JvmField var lastEventTime: Long = -1L
    @JvmField var initialized = false
    @JvmField var instanceName: String = "\$default_instance"
    @JvmField var httpClient: OkHttpClient? = null
    @JvmField var deviceInfoEnabled = true
    lateinit var deviceInfo: y1_2.DeviceInfo
    @JvmField var sessionId = -1L
    @JvmField var sequenceNumber = 0L
    @JvmField var lastEventId = -1L
    @JvmField var lastIdentifyId = -1L
    @JvmField var apiKey: String? = null

    /** The [store]. */
    val database: Store
        get() = store

    /** The stored device id, or a new one. */
    fun initializeDeviceId(): String = store.getValue("device_id") ?: UUID.randomUUID().toString()

    /** The long stored under [key], or [defaultValue]. */
    fun readLong(defaultValue: Long, key: String): Long = store.getLongValue(key) ?: defaultValue

    /** Where the client keeps its values, by table and key. */
    interface Store {
        fun insertOrReplaceKeyValue(database: SQLiteDatabase?, table: String, key: String, value: Any?)

        fun getValue(key: String): String?

        fun getLongValue(key: String): Long?

        /** Told when the store's database is created or upgraded. */
        var callback: Any?
    }

    companion object {
        /** Moves values of an older client's preferences into the store; nothing is kept there now. */
        @JvmStatic
        fun upgradeLegacyPrefs(context: Context?): Boolean = false

        /** Moves an older client's database into the store; nothing is kept there now. */
        @JvmStatic
        fun upgradeLegacyStorage(context: Context?): Boolean = false
    }
}
