package org.jetbrains.compose.resources

import kotlin.jvm.internal.Intrinsics

@JvmField
val a = g7.t_2()

internal val LocalComposeEnvironment = androidx.compose.runtime.b_2.u { localComposeEnvironment() }

// The receiver check is always given null, so this always throws
fun a(): Nothing {
    Intrinsics.checkNotNullParameter(null, "<this>")
    // Never reached, because the check above throws first.
    throw NullPointerException()
}
