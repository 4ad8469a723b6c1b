/*
 * Lists LegalItem entries in a RecyclerView with one GoalItemViewHolder per row. Each row shows
 * the item's text and passes its layout, false and a kind-4 SwitchCallback to ViewUtils2.setup.
 */
package app.settings.ui

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.factories.SwitchCallback
import views.ViewUtils2

class SettingsAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the RecyclerView asks for the item count.
     */
    lateinit var items: List<LegalItem>

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return GoalItemViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates GoalItemViewHolder.
        val holder = viewHolder as GoalItemViewHolder
        val item = items[position]
        (holder.binding.d as TextView).setText(item.text)
        ViewUtils2.setup(
            holder.binding.c as ConstraintLayout,
            false,
            SwitchCallback(item, 4)
        )
    }

    override fun getItemCount() = items.size
}
