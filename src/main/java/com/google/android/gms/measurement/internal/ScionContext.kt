package com.google.android.gms.measurement.internal

import android.util.Log

/** The measurement service's context: its [log] and the client of the measurement service. */
class ScionContext(@JvmField val log: ScionLog, private val client: ServiceClient) {
    fun serviceClient(): ServiceClient = client

    /** The service's log, by level. */
    class ScionLog {
        @JvmField
        val verbose = Level(Log.VERBOSE)

        @JvmField
        val warning = Level(Log.WARN)
    }

    /** Logs messages with one, two or three values at [priority]. */
    class Level(private val priority: Int) {
        fun logValue(value: Any?, message: String) {
            Log.println(priority, "FA", "$message: $value")
        }

        fun logTwoValues(message: String, first: Any?, second: Any?) {
            Log.println(priority, "FA", "$message: $first, $second")
        }

        fun logThreeValues(message: String, first: Any?, second: Any?, third: Any?) {
            Log.println(priority, "FA", "$message: $first, $second, $third")
        }
    }

    /** The client of the measurement service: it runs tasks once connected and keeps the upload statuses. */
    class ServiceClient {
        @JvmField
        val statuses = ArrayList<UploadStatus>()

        fun checkOnWorkerThread() {
        }

        fun checkInitialized() {
        }

        fun getAppMetadata(forUpload: Boolean): Any? = null

        fun runOnConnected(task: Runnable) {
            task.run()
        }
    }

    companion object {
        @JvmStatic
        fun checkInitialized(log: ScionLog?) {
            checkNotNull(log) { "Component not created" }
        }
    }
}
