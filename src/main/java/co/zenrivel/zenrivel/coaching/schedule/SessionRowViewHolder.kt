package co.zenrivel.zenrivel.coaching.schedule

import databinding.ItemScheduleBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SessionRowViewHolder private constructor(
    val binding: ItemScheduleBinding,
    val newSessionClickListener: ScheduleListActionHandler
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The row is inflated unattached, and RecyclerView attaches it when the holder is bound.
     */
    constructor(parent: ViewGroup, newSessionClickListener: ScheduleListActionHandler) : this(
        ItemScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        newSessionClickListener
    )
}
