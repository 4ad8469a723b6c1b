package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.utils.ErrorLogger

/** Records why the app relaunched itself (the LaunchAfterAndroidKilledApp extra). */
object AppKilledLaunchHandler {
    fun handle(reason: String) {
        ErrorLogger().warn("LaunchAfterAndroidKilledApp", reason, true)
    }
}
