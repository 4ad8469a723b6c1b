package androidx.work

/** Gives WorkManager's logger. */
object i_2 {
    @JvmStatic
    fun b(): Logger = Logger.get()
}
