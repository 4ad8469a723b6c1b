package co.zenrivel.zenrivel.home.goalactions

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs

/**
 * Every field can be null, so each one may be missing.
 */
data class MetadataRow(val addedBy: String?, val targetDate: DisplayTextResIdWithArgs?, val coachAvatar: String?, val coachId: Int?)
