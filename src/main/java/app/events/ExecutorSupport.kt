package app.events

import java.util.concurrent.ThreadFactory

/** Makes the worker threads of the shared background pools: daemon threads, so none keeps the process alive. */
class ExecutorSupport(val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable).apply { isDaemon = true }
}
