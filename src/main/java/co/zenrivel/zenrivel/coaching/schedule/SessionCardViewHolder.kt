package co.zenrivel.zenrivel.coaching.schedule

import app.ui.binding.ManageItemBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SessionCardViewHolder private constructor(
    val binding: ManageItemBinding,
    val newSessionClickListener: ScheduleListActionHandler
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The item is inflated without attaching it, because RecyclerView adds the view itself.
     */
    constructor(parent: ViewGroup, newSessionClickListener: ScheduleListActionHandler) : this(
        ManageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        newSessionClickListener
    )
}
