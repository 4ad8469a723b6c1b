package com.google.mlkit.common.sdkinternal

import java.util.concurrent.Executor

/** ML Kit's worker executor. */
object e_2 {
    @JvmStatic
    fun c(): Executor = MLTaskExecutor.workerThreadExecutor()
}
