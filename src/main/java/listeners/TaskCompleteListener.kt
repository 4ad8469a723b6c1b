package listeners

/** Hears when a task completes. */
typealias TaskCompleteListener = com.google.android.gms.tasks.OnCompleteListener<Any?>
