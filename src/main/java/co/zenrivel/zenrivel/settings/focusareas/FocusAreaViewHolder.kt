/*
 * RecyclerView holder that keeps a focus area row's binding and the listener passed with it.
 */
package co.zenrivel.zenrivel.settings.focusareas

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MetaDataItemBinding

class FocusAreaViewHolder(val binding: MetaDataItemBinding, val focusAreaClickListener: FocusAreasLambda) : RecyclerView.ViewHolder(binding.root)
