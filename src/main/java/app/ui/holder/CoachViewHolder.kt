/*
 * Holds a coach card's binding, plus the listener and user that onBindViewHolder reads; its item
 * view is the binding root.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import bindings.LiCoachPickerBinding
import co.zenrivel.zenrivel.models.User
import listeners.CoachClickListener

class CoachViewHolder(val binding: LiCoachPickerBinding, val coachClickListener: CoachClickListener, val user: User) : RecyclerView.ViewHolder(binding.root)
