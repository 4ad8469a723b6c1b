package tasks

/** The callback a surface sync group runs once the surface is synced (kind 1: nothing more to do). */
class SyncTask(private val kind: Int) : Runnable {
    override fun run() {}
}
