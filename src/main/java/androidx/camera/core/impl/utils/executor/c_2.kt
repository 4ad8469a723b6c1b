package androidx.camera.core.impl.utils.executor

import java.util.concurrent.Executor

/** Runs each task at once on the calling thread. */
class c_2 : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
