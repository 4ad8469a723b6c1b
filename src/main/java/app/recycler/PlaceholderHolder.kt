/*
 * Wraps a FrameLayout so it can serve as a RecyclerView holder's item view.
 */
package app.recycler

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class PlaceholderHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)
