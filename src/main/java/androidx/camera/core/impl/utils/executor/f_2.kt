package androidx.camera.core.impl.utils.executor

import java.util.concurrent.ScheduledExecutorService

/** The camera's scheduled executor. */
typealias f_2 = ScheduledExecutorService
