package androidx.compose.runtime

/** A readable on/off state. */
typealias U0_2 = State<Boolean>
