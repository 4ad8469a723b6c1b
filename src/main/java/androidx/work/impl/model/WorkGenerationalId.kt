package androidx.work.impl.model

/**
 * Identifies a work spec together with its generation.
 */
data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int,
)
