/*
 * Row holder for the settings list: the public constructor needs only the parent and the listener.
 * It keeps the listener so the adapter's bind step can call it with the row's item.
 */
package co.zenrivel.zenrivel.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.c_2

class SettingsViewHolder private constructor(
    val binding: c_2,
    val clickListener: (SettingsViewModel.Settings) -> Unit
) : RecyclerView.ViewHolder(binding.c as ConstraintLayout) {

    constructor(
        parent: ViewGroup,
        clickListener: (SettingsViewModel.Settings) -> Unit
    ) : this(c_2.x(LayoutInflater.from(parent.context), parent), clickListener)
}
