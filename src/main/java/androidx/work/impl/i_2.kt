package androidx.work.impl

import androidx.work.impl.model.WorkGenerationalId

/** The token a work is started and stopped by: [a] is the id of the work. */
class i_2(@JvmField val a: WorkGenerationalId)
