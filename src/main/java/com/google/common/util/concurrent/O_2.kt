package com.google.common.util.concurrent

import java.util.concurrent.Executor
import java.util.concurrent.Future

/** A future that runs a listener on an executor once it is done ([a]). */
interface O_2 : Future<Any?> {
    fun a(listener: Runnable, executor: Executor)
}
