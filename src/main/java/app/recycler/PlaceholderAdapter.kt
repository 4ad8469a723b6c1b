/*
 * Shows at most one placeholder view inside a single shared FrameLayout. Assigning placeholderView
 * decides whether the adapter reports one item or none, and binding moves that view into the
 * holder's container.
 */
package app.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class PlaceholderAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var placeholderView: View? = null
    val container: FrameLayout =
        FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    /**
     * A null placeholder gives zero items, so binding never runs with placeholderView unset.
     */
    override fun getItemCount(): Int = if (placeholderView == null) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PlaceholderHolder
        placeholderView!!.also {
            (it.parent as? ViewGroup)?.removeView(it)
        }.let {
            holder.container.also { container ->
                container.removeAllViews()
                container.addView(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PlaceholderHolder(container)

}
