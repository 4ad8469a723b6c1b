package callbacks

/** Hears how the completion of an activity ended. */
interface CompletionListener {
    fun onError(th: Throwable)

    fun onFinished()
}
