/*
 * Holds one date/time row. It inflates item_date_time, looks up the blank frame and the
 * date_time_text view, packs them with the root into v_2, and listens for clicks on the blank
 * frame. Each click reports the row's current position to the BlockAdapter's itemClick.
 */
package co.zenrivel.zenrivel.views.widgets

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.material3.UiHelpers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.fragments.BlockAdapter
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.common.reflect.v_2

class DateTimeViewHolder(parent: ViewGroup, val callbacks: BlockAdapter) :
    RecyclerView.ViewHolder(UiHelpers.inflate(parent, R.layout.item_date_time, parent, false)),
    View.OnClickListener {

    val binding: v_2
    val dateTimeProvider: DateDisplayTextProvider = DateHelper.getHelper()

    init {
        val view = itemView
        // A lookup that comes back null throws NullPointerException naming the missing resource,
        // so a layout without the id fails when the holder is created.
        val blank = J2_2.a(R.id.blank, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.blank))
        val dateTimeText = J2_2.a(R.id.date_time_text, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.date_time_text))
        binding = v_2(view as ConstraintLayout, 15, blank, dateTimeText)
        // Only the blank frame is wired, so taps elsewhere in the row do not reach onClick.
        blank.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        val adapter = callbacks
        // Read at click time, so it follows moves since binding; during removal it can be
        // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
        val position = bindingAdapterPosition
        adapter.itemClick(position)
    }
}
