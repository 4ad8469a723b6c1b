package androidx.work.impl.model

/** Writes rows of the work database [a]; [b] names the table. */
class b_2(@JvmField val a: Any?, @JvmField val b: Int)
