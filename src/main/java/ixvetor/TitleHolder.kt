package ixvetor

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DualTextBinding

/** A section title row. */
class TitleHolder(@JvmField val binding: DualTextBinding) : RecyclerView.ViewHolder(binding.root)
