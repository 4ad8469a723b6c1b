package co.zenrivel.zenrivel.ixvetor.message

import kotlinx.parcelize.Parcelize

import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData

/**
 * Same shape as AudioPage. The view model only sets bottomComponent, and only for the last page.
 */
@Parcelize
data class VideoPage(
    val ixveTorViewData: IxveTorViewData,
    val artifactSource: ArtifactSource,
    override val topComponent: InsightPeek? = null,
    override val bottomComponent: EndComponent? = null
) : MessageNavArgs
