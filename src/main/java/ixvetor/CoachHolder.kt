package ixvetor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.ScreenBinding

/** The row shown while the member has no coach conversation yet. */
class CoachHolder(@JvmField val binding: ScreenBinding) : RecyclerView.ViewHolder(binding.root as View)
