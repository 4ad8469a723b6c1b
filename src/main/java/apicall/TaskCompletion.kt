package apicall

import com.google.android.gms.tasks.TaskCompletionSource

/** The task a remote call completes once its answer arrives. */
class TaskCompletion(@JvmField val source: TaskCompletionSource<Any?> = TaskCompletionSource())
