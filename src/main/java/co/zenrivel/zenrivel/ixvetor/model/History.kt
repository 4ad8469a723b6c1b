package co.zenrivel.zenrivel.ixvetor.model

/**
 * Equality includes the listener lambdas, so new lambda instances make otherwise equal items
 * unequal.
 */
data class History(
    val artifacts: List<ArtifactMessage>,
    val artifactClickListener: (artifactMessage: ArtifactMessage) -> Unit,
    val retryFailedUploadClickListener: (artifactMessage: ArtifactMessage) -> Unit
) : IxveTorItem {
    override val type: IxveTorItemType = IxveTorItemType.HISTORY
    override val uniqueId: String
        get() = type.name
}
