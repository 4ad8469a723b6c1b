package ixvetor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An explore navigation card: [binding] holds the root (c), the label (d) and the card (e). */
class NavigationItemHolder(@JvmField val binding: io.ktor.client.plugins.api.c_2) : RecyclerView.ViewHolder(binding.c as View)
