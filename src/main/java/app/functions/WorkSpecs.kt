package app.functions

import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.model.WorkGenerationalId

/** The spec of the work with [id], if any. */
internal fun WorkSpecDao.j(id: String): WorkSpec? = getWorkSpec(id)

/** The work's state. */
internal val WorkSpec.b: WorkInfo.State get() = state

/** The work spec's id. */
internal val WorkGenerationalId.a: String get() = workSpecId

/** The work spec's generation. */
internal val WorkGenerationalId.b: Int get() = generation
