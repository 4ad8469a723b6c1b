package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import logging.Logs

/**
 * The crash reporter's controller: [e] is the open session, [m] its report store, and [q] is
 * completed once the reports waiting for settings were handled.
 */
class j_2(
    @JvmField val e: Session,
    @JvmField val m: ReportStore = ReportStore(),
    @JvmField val q: Completion = Completion(),
) {
    @JvmField val reportingCoordinator = ReportingCoordinator()
    @JvmField val backgroundWorker = BackgroundWorker()

    class Session(@JvmField val a: String)

    class ReportStore {
        /** Closes the reports of [sessionId]; [exitInfo] is the app's last exit, when known. */
        fun x(sessionId: String, exitInfo: Any?) {
            Logs.tag("CrashLog").info("finalized %s", sessionId)
        }
    }

    class Completion {
        @JvmField val source = TaskCompletionSource<Void?>()

        fun d(result: Void?) {
            source.trySetResult(result)
        }
    }

    class ReportingCoordinator {
        /** Sends the stored reports on [executor]; [sessionId] limits them to one session. */
        fun sendReports(executor: Executor, sessionId: String?): Task<Void?> =
            Tasks.call(executor) {
                Logs.tag("CrashLog").info("sending reports %s", sessionId ?: "all")
                null
            }
    }

    class BackgroundWorker {
        @JvmField val executor: Executor = Executors.newSingleThreadExecutor()
    }

    companion object {
        /** Completes once the reports waiting for settings were handled. */
        @JvmStatic
        fun pendingTask(controller: j_2): Task<Void?> = controller.q.source.task

        /** Sends the reports left from earlier sessions. */
        @JvmStatic
        fun a(controller: j_2) {
            Logs.tag("CrashLog").info("sending reports before %s", controller.e.a)
        }
    }
}
