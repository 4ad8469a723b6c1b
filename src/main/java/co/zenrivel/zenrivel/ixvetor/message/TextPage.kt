/*
 * Parcelable page of already formatted text-message fields. It never has a top or bottom
 * component, so both accessors return null.
 */
package co.zenrivel.zenrivel.ixvetor.message

import kotlinx.parcelize.Parcelize

import co.zenrivel.zenrivel.utils.DisplayText

@Parcelize
data class TextPage(
    val profileUrl: String?,
    val createdAt: DisplayText,
    val answeredAt: DisplayText?,
    val title: DisplayText?,
    val bodyText: String?,
    val coachingPrompt: String?
) : MessageNavArgs {
    override fun getSection(): InsightPeek? = null

    override fun getItemData(): EndComponent? = null
}
