/*
 * Stops one worker on a Processor for the token's work spec id. Under the processor's lock it
 * removes the worker, then interrupts it with the given reason after the lock is released. When
 * stopForeground is false, the worker is left running if that id is in the foreground map or if
 * this token is not among the recorded runs for it.
 */
package androidx.work.impl.utils

import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken

class StopWorkRunnable(
    val processor: Processor,
    val token: StartStopToken,
    val stopForeground: Boolean,
    val reason: Int
) : Runnable {
    override fun run() {
        kotlin.run stopWork@{
            val wrapper = if (this.stopForeground) {
                val workSpecId = this.token.id.workSpecId
                synchronized(this.processor.mLock) {
                    this.processor.cleanUpWorkerUnsafe(workSpecId)
                }
            } else {
                val workSpecId = this.token.id.workSpecId
                synchronized(this.processor.mLock) {
                    if (this.processor.mForegroundWorkMap.get(workSpecId) != null) {
                        Logger.get()
                        return@stopWork
                    }
                    val set = this.processor.mWorkRuns[workSpecId]
                    // A missing set, or a set without this token, means this run is not tracked
                    // under this token, so nothing is cleaned up or interrupted.
                    if (set == null || !set.contains(this.token)) {
                        return@stopWork
                    }
                    this.processor.cleanUpWorkerUnsafe(workSpecId)
                }
            }
            Processor.interrupt(wrapper, this.reason)
        }
        val logger = Logger.get()
        val tag = Logger.tagWithPrefix("StopWorkRunnable")
        val workSpecId = this.token.id.workSpecId
    }
}
