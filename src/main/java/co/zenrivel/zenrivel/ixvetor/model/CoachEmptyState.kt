/*
 * Carries two nullable avatar strings and a member name for the COACH_EMPTY_STATE item, whose
 * unique id is just that type's name.
 */
package co.zenrivel.zenrivel.ixvetor.model

import co.zenrivel.zenrivel.ixvetor.model.IxveTorItem.IxveTorItemType

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs

data class CoachEmptyState(
    val coachAvatar: String?,
    val memberAvatar: String?,
    val memberName: DisplayTextResIdWithArgs
) : IxveTorItem {
    override fun getType(): IxveTorItemType = IxveTorItemType.COACH_EMPTY_STATE
    override fun getUniqueId(): String = getType().name
}
