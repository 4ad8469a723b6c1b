/*
 * Maps the generic binding's anonymous fields to named row views once, at construction, so code
 * filling the row can use names such as priceText. The two callbacks are kept for the row's
 * clicks.
 */
package co.zenrivel.zenrivel.settings.subscription

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.models.ConsumerProduct
import co.zenrivel.zenrivel.models.ProductPrice
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import pending.PendingKey

/**
 * One product row of the subscription screen. [onProductClicked] starts getting a product's plan;
 * [switchListener] starts switching to it.
 */
class ConsumerProductViewHolder(
    val context: Context,
    val binding: PendingKey,
    @JvmField val onProductClicked: (ConsumerProduct, ProductPrice.BillingCycle) -> Unit,
    val switchListener: (Any?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The binding's first to fourth texts serve, in that order, as the title, price, billing cycle
     * and status.
     */
    val titleText: TextView = binding.firstText
    val priceText: TextView = binding.secondText
    val cycleText: TextView = binding.thirdText
    val statusText: TextView = binding.fourthText
    val planContainer: LinearLayout = binding.container
    /**
     * The cast throws at construction if the layout's button is not a RoundedButton.
     */
    val actionButton: RoundedButton = binding.button as RoundedButton
}
