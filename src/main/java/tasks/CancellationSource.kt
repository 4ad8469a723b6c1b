package tasks

/** Cancels the task it was handed to. */
class CancellationSource(@JvmField val source: com.google.android.gms.tasks.CancellationTokenSource) {
    fun cancel() = source.cancel()
}
