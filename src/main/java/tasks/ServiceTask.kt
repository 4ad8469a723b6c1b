package tasks

import com.google.android.gms.measurement.internal.ScionContext
import com.google.android.gms.measurement.internal.UploadStatus

/** A task run on the measurement service: kind 7 records an upload status with the app metadata. */
class ServiceTask(
    @JvmField val client: ScionContext.ServiceClient,
    @JvmField val kind: Int,
    @JvmField val metadata: Any?,
    @JvmField val record: Any?,
) : Runnable {
    override fun run() {
        client.statuses.add(record as UploadStatus)
    }
}
