package androidx.work.impl.model

/**
 * Metadata which ties a work spec id and generation to a unique system id.
 */
data class SystemIdInfo(
    val workSpecId: String,
    val generation: Int,
    val systemId: Int,
)
