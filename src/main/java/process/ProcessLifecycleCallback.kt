package process

/** Hears the app process start, resume, pause and stop. */
interface ProcessLifecycleCallback {
    fun onStarted()

    fun onResumed()

    fun onPaused()

    fun onStopped()
}
