package androidx.work.impl.utils

import androidx.work.WorkManager
import androidx.work.impl.q_2
import java.util.UUID

/** Cancels works of a WorkManager. */
object d_2 {
    /** Cancels the work with [id]. */
    @JvmStatic
    fun a(workManager: q_2, id: String?) {
        WorkManager.getInstance(workManager.a).cancelWorkById(UUID.fromString(id))
    }
}
