/*
 * Holds one card row whose root view is cast to a MaterialCardView, keeping its PendingKey
 * binding, a click callback and its own ErrorLogger.
 */
package co.zenrivel.zenrivel.insights

import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.utils.ErrorLogger
import com.google.android.material.card.MaterialCardView
import cards.PendingKey

class ResourceCardViewHolder(val binding: PendingKey, val itemClicked: (Any?) -> Unit) :
    RecyclerView.ViewHolder(binding.root as MaterialCardView) {

    val logger = ErrorLogger()
}
