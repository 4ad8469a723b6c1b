package analytics

import app.compat.CompatHub
import co.zenrivel.zenrivel.analytics.CrashlyticsManager

/** The hub that records the app's unexpected errors as non-fatal reports. */
val compatHub: CompatHub by lazy { CompatHub(0) }

/** Records one unexpected error, with its message or its throwable. */
fun CompatHub.log(
    level: CrashlyticsManager.Level,
    context: String?,
    message: String? = null,
    throwable: Throwable? = null
) = logError(level, context.toString(), message, throwable)
