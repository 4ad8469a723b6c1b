package androidx.compose.ui.text.platform

import androidx.compose.runtime.State

/** A state whose value never changes. */
class j_2(override val value: Boolean) : State<Boolean>
