package ixvetor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.i_2

/** A scheduled session card: [binding] holds the root (c), time (d), title (e) and join button (f). */
class ScheduledSessionHolder(@JvmField val binding: i_2) : RecyclerView.ViewHolder(binding.c as View)
