package androidx.work.impl.utils

import androidx.work.impl.d_2
import androidx.work.impl.model.WorkSpecDao

/** Moves a running work to the foreground: [b] runs the works, [c] holds their specs. */
class q_2(@JvmField val b: d_2, @JvmField val c: WorkSpecDao)
