package androidx.work.impl

import android.content.Context
import androidx.work.Configuration

/** The app's WorkManager: [a] its context, [b] its configuration, [c] its database, [e] its schedulers. */
class q_2(
    @JvmField val a: Context,
    @JvmField val b: Configuration,
    @JvmField val c: WorkDatabase,
    @JvmField val e: List<Scheduler>,
)
