/*
 * Holds one row's optional name, display date, image URL and coach ID.
 */
package co.zenrivel.zenrivel.home.goalactions

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs

data class MetadataRow(val name: String?, val date: DisplayTextResIdWithArgs?, val imageUrl: String?, val coachID: Int?)
