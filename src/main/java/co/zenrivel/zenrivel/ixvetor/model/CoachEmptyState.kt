package co.zenrivel.zenrivel.ixvetor.model

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs

data class CoachEmptyState(
    val coachAvatar: String?,
    val memberAvatar: String?,
    val memberName: DisplayTextResIdWithArgs
) : IxveTorItem {
    override val type: IxveTorItemType = IxveTorItemType.COACH_EMPTY_STATE
    /**
     * Every instance shares the same id, the type name.
     */
    override val uniqueId: String
        get() = type.name
}
