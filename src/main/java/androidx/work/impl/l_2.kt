package androidx.work.impl

/** Work handed to WorkManager's task executor; [a] is what runs. */
class l_2(@JvmField val a: Runnable)
