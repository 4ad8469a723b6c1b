/*
 * Parcelable arguments that bundle a message's view data with its context-questions xray. The
 * optional top and bottom components are returned through MessageNavArgs as the section and the
 * item data.
 */
package co.zenrivel.zenrivel.ixvetor.message

import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.network.data.responses.Xray
import kotlinx.parcelize.Parcelize

@Parcelize
data class XrayContextQuestions(
    val ixveTorViewData: IxveTorViewData,
    val xray: Xray.ContextQuestions,
    val topComponent: InsightPeek?,
    val bottomComponent: EndComponent?
) : MessageNavArgs {
    override fun getSection() = topComponent

    override fun getItemData() = bottomComponent
}
