package com.google.android.gms.internal.mlkit_vision_common

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Task helpers. */
object TaskUtils {
    /** A task already completed with [result]. */
    @JvmStatic
    fun <T> completed(result: T?): Task<T> = Tasks.forResult<T>(result)

    /** A task that completes once all of [tasks] have. */
    @JvmStatic
    fun whenAll(tasks: Collection<Task<*>?>): Task<Void> = Tasks.whenAll(tasks)
}
