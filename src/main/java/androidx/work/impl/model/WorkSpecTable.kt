package androidx.work.impl.model

import androidx.work.impl.WorkDatabase

/** The work spec table of database [b]; [o] marks its unfinished work as not yet scheduled. */
class WorkSpecTable(@JvmField val b: WorkDatabase) {
    @JvmField
    val o = h_2(b)
}

/** This database's work spec table. */
fun WorkDatabase.D(): WorkSpecTable = WorkSpecTable(this)
