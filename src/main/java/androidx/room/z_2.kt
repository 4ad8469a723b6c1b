package androidx.room

/** A task handed to the database: runs [task]; kind 0 is the only kind. */
class z_2(@JvmField val task: Runnable, @JvmField val kind: Int) : Runnable {
    override fun run() {
        task.run()
    }
}
