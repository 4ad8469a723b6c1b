package com.google.android.gms.internal.mlkit_vision_common

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/** Task helpers. */
object j_2 {
    /** A task that runs [callable] on [executor]. */
    @JvmStatic
    fun <T> c(executor: Executor, callable: Callable<T>): Task<T> = Tasks.call(executor, callable)

    /** A task already completed with [result]. */
    @JvmStatic
    fun <T> e(result: T?): Task<T> = Tasks.forResult<T>(result)
}
