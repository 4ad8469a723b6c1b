package monitoring

import logging.Logs

/** Logs the steps of the app's start, so a slow or stuck start can be followed. */
class AppLoadMonitor {
    fun log(message: String) {
        Logs.tag("AppLoad")
        Logs.log(message)
    }

    fun logLoadState(state: String) = log("Load state: $state")
}

/** The app's load monitor. */
object AppLoadMonitors {
    @JvmField
    val DEFAULT = AppLoadMonitor()
}

object AppLoadMonitorProvider {
    @JvmStatic
    val instance: AppLoadMonitor get() = AppLoadMonitors.DEFAULT
}
