/*
 * Collects telemetry records in memory: log appends each one while holding the lock on the list
 * and returns an already finished task, so callers can chain on it without waiting.
 */
package client

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import telemetry.TelemetryOptions
import telemetry.TelemetryRecord

/** Logs telemetry records for [options]' API; the records are kept in [records]. */
class TelemetryClient(
    @JvmField val context: Context,
    @JvmField val activity: Any?,
    @JvmField val api: Any?,
    @JvmField val options: TelemetryOptions,
    @JvmField val settings: Any?,
) {
    @JvmField
    val records = ArrayList<TelemetryRecord>()

    fun log(record: TelemetryRecord): Task<Void?> {
        synchronized(records) {
            records.add(record)
        }
        // The returned task has already succeeded, with a null result.
        return Tasks.forResult(null)
    }

    companion object {
        @JvmField
        val CLIENT_API = Any()
    }
}
