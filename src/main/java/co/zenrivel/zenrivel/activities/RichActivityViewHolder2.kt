/*
 * Holds a rich card's binding and the click listener, with the card as its item view. The
 * formatter and date provider here are what the adapter passes to activityDisplayText when binding
 * the timestamp.
 */
package co.zenrivel.zenrivel.activities

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RichActivityCardBinding
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import com.google.android.material.card.MaterialCardView

class RichActivityViewHolder2(
    val binding: RichActivityCardBinding,
    val clickListener: (Activity) -> Unit
) : RecyclerView.ViewHolder(binding.card as MaterialCardView) {
    val formatter = ErrorLogger()
    val dateTimeProvider: DateDisplayTextProvider = DateHelper.getHelper()
}
