package analytics

import app.compat.CompatHub
import co.zenrivel.zenrivel.analytics.CrashlyticsManager
import com.google.android.gms.internal.mlkit_vision_common.U2_2
import com.google.firebase.crashlytics.internal.common.l_2

/** The hub that records the app's unexpected errors as non-fatal reports. */
val compatHub: CompatHub by lazy { CompatHub(0) }

/** Records one unexpected error, with its message or its throwable. */
fun CompatHub.log(
    level: CrashlyticsManager.Level,
    context: String?,
    message: String? = null,
    throwable: Throwable? = null
) = logError(level, context.toString(), message, throwable)

/** Writes [message] to the crash reporter's log, stamped with the time since it started. */
fun CompatHub.log(message: String) {
    val core = U2_2.b().core
    core.o.a.a(l_2(core, System.currentTimeMillis() - core.d, message, 0))
}

/** Events reach the crash reporter's log as one line each. */
fun CompatHub.track(message: String): Unit = log(message)

/** Marks later crash reports with the signed-in user's id. */
fun CompatHub.setUserId(userId: String) {
    U2_2.b().setUserId(userId)
}
