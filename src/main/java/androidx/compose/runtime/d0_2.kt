package androidx.compose.runtime

/** The app's name for a mutable state holder. */
typealias d0_2<T> = MutableState<T>
