package co.zenrivel.zenrivel.ixvetor.model

/**
 * Equality includes all four listener lambdas, so new lambda instances make otherwise equal items
 * unequal.
 */
data class Recent(
    val artifacts: List<ArtifactMessage>,
    val artifactClickListener: (artifactMessage: ArtifactMessage) -> Unit,
    val retryFailedUploadClickListener: (artifactMessage: ArtifactMessage) -> Unit,
    val historyClickListener: () -> Unit
) : IxveTorItem {
    override val type: IxveTorItemType = IxveTorItemType.RECENT
    override val uniqueId: String
        get() = type.name
}
