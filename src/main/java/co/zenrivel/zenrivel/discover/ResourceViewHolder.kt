/*
 * Holds a resource card binding and its click callback, and uses the card as its item view.
 */
package co.zenrivel.zenrivel.discover

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

class ResourceViewHolder(
    val binding: androidx.work.impl.model.e_2,
    val resourceClickListener: (CardItem, Int) -> Any?,
) : RecyclerView.ViewHolder(binding.c as MaterialCardView) {
}
