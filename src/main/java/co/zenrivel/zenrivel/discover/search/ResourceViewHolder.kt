/*
 * Holds one search result card's binding and the callback run when the card is clicked; the
 * binding root must be a MaterialCardView, or the cast throws.
 */
package co.zenrivel.zenrivel.discover.search

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ResourceItemBinding
import co.zenrivel.zenrivel.models.ResourceDto
import com.google.android.material.card.MaterialCardView

class ResourceViewHolder(
    val binding: ResourceItemBinding,
    val resourceClickListener: (ResourceDto) -> Unit,
) : RecyclerView.ViewHolder(binding.root as MaterialCardView)
