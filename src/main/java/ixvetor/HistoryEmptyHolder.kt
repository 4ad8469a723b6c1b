package ixvetor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The row shown when the history is empty. */
class HistoryEmptyHolder(view: View) : RecyclerView.ViewHolder(view)
