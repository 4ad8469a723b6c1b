package androidx.work.impl

import androidx.work.impl.model.WorkSpec

/** Runs one work: [a] is the spec it runs. */
class z_2(@JvmField val a: WorkSpec)
