/*
 * Row holder for one Activity card; it keeps the binding and the click callback that
 * ActivityClickHandler calls for kind 0, plus an error reporter and a date text provider.
 */
package co.zenrivel.zenrivel.activities

import androidx.camera.camera2.internal.a0_2
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import com.google.android.material.card.MaterialCardView
import logging.ErrorReporter

class ActivityViewHolder(
    val cardBinding: a0_2,
    val clickListener: (Activity) -> Unit
) : RecyclerView.ViewHolder(cardBinding.c as MaterialCardView) {
    val formatter: ErrorReporter = ErrorLogger()
    val dateTimeDisplayProvider: DateDisplayTextProvider = DateHelper.getHelper()
}
