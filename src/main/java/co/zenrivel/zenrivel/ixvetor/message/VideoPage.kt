/*
 * Parcelable navigation page for a video artifact, whose getSection and getItemData expose its
 * optional InsightPeek and EndComponent through MessageNavArgs.
 */
package co.zenrivel.zenrivel.ixvetor.message

import kotlinx.parcelize.Parcelize

import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData

@Parcelize
data class VideoPage(
    val ixveTorViewData: IxveTorViewData,
    val artifactSource: ArtifactSource,
    val topComponent: InsightPeek? = null,
    val bottomComponent: EndComponent? = null
) : MessageNavArgs {
    override fun getSection() = topComponent

    override fun getItemData() = bottomComponent
}
