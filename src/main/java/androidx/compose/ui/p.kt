package androidx.compose.ui

/** The app's name for the empty modifier; [b] is the instance callers start a chain from. */
object p : Modifier by Modifier {
    @JvmField
    val b: p = this
}
