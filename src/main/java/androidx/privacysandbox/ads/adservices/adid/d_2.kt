package androidx.privacysandbox.ads.adservices.adid

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs work on the main thread ([kind] 3) or on a shared background thread (any other kind). */
class d_2(@JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        if (kind == 3) {
            mainHandler.post(command)
        } else {
            background.execute(command)
        }
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
        val background: Executor = Executors.newSingleThreadExecutor()
    }
}
