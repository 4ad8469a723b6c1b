package foreground

import android.content.Context
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.model.WorkGenerationalId

/** Builds the intents that the foreground service runs works by. */
object ForegroundDispatcher {
    /** Starts the foreground service for the work [id], showing [info]. */
    @JvmStatic
    fun createStartForegroundIntent(context: Context, id: WorkGenerationalId, info: androidx.work.j_2): Intent =
        Intent(context, SystemForegroundService::class.java)
            .setAction("ACTION_START_FOREGROUND")
            .putExtra("KEY_WORKSPEC_ID", id.workSpecId)
            .putExtra("KEY_GENERATION", id.generation)
            .putExtra("KEY_NOTIFICATION_ID", info.a)
            .putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.b)
            .putExtra("KEY_NOTIFICATION", info.c)
}
