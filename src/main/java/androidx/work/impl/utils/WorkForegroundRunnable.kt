/*
 * Runs workForegroundBlock on the main-thread executor, but only for expedited work on Android
 * versions below API 31. In every other case the suspend function returns without doing anything.
 */
package androidx.work.impl.utils

import android.content.Context
import android.os.Build
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import androidx.work.impl.utils.taskexecutor.TaskExecutor

private val Worker: String = Logger.tagWithPrefix("WorkForegroundRunnable")

suspend fun workForeground(
    context: Context,
    workSpec: WorkSpec,
    worker: ListenableWorker,
    foregroundUpdater: ForegroundUpdater,
    taskExecutor: TaskExecutor
) {
    // For example, expedited work on SDK 30 switches to the main thread, while SDK 31 or
    // non-expedited work skips the block.
    if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
        withContext(taskExecutor.mainThreadExecutor.asCoroutineDispatcher()) {
            workForegroundBlock(worker, workSpec, foregroundUpdater, context)
        }
    }
}
