/*
 * Shows the settings rows in a list where every row uses the same holder type. Binding puts the
 * item's text resource on the row and wires a click that hands the item to the listener supplied
 * by the fragment.
 */
package co.zenrivel.zenrivel.settings

import app.recycler.IdListAdapter
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import views.setClickAction

class SettingsAdapter(
    val clickListener: (SettingsViewModel.Settings) -> Unit
) : IdListAdapter<Any>(ActionDispatcher(7)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SettingsViewHolder(parent, clickListener)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val settingsViewHolder = viewHolder as SettingsViewHolder
        // Items are cast to SettingsViewModel.Settings, so submitting any other type to this
        // adapter throws at bind time.
        val item = getItem(position) as SettingsViewModel.Settings
        (settingsViewHolder.binding.d as TextView).setText(item.textId)
        (settingsViewHolder.binding.c as ConstraintLayout).setClickAction(false) {
            settingsViewHolder.clickListener(item)
        }
    }
}
