package tasks

/** The tasks still pending, by key; lock on [pendingTasks] to change it. */
class TaskTracker {
    @JvmField
    val pendingTasks = HashMap<String, Any?>()
}
