package analytics

import co.zenrivel.zenrivel.App

/**
 * The one MonitoringInitializer of the process, made on first use. It follows the signed-in
 * session and receives the tracked events.
 */
object MonitoringInitializerHolder {
    @get:JvmName("instanceLazy")
    private val instance by lazy { MonitoringInitializer(App.appContext) }

    @JvmStatic
    fun getInstance(): MonitoringInitializer = instance
}
