package ixvetor

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The row shown while the list loads. */
class LoadingHolder(view: View) : RecyclerView.ViewHolder(view)
