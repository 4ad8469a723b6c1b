package sync

/** An object to lock on; [kind] names what it guards. */
class SyncLock(@JvmField val kind: Int)
