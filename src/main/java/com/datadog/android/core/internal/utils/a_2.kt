package com.datadog.android.core.internal.utils

import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import logging.SdkLogger

/** Runs tasks on an executor, logging instead of throwing when the executor refuses one. */
object a_2 {
    @JvmStatic
    fun e(executor: Executor, operationName: String, logger: SdkLogger, task: Runnable) {
        try {
            executor.execute(task)
        } catch (e: RejectedExecutionException) {
            logger.log("Unable to schedule $operationName task on the executor", e)
        }
    }
}
