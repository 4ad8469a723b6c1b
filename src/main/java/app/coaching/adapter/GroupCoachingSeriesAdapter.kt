/*
 * Binds GroupCoachingSeries items into RecyclerView cards. onCreateViewHolder builds a
 * GroupCoachingSeriesViewHolder that carries the screen callback. onBindViewHolder fills that
 * holder from the item at the given position: a thumbnail, the curriculum title and description,
 * and a schedule line, then it attaches a click handler. Item comparison is left to the
 * ItemDiffCallback passed to IdListAdapter.
 */
package app.coaching.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.discover.ui.ClickHandler
import app.functions.ScreenCallback
import app.recycler.IdListAdapter
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.loadImageRequest
import resources.ItemDiffCallback
import views.ViewUtils2

class GroupCoachingSeriesAdapter(
    val resourceClickListener: ScreenCallback
) : IdListAdapter<GroupCoachingSeries>(ItemDiffCallback(16)) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left as it is, so binding does nothing for it.
        if (holder is GroupCoachingSeriesViewHolder) {
            val series = getItem(position)
            val context = holder.itemView.context
            val views = holder.binding.d as a0_2

            (views.f as AppCompatImageView).apply {
                // The request source string includes the series id, so each series gets its own
                // source; no_cover is the fallback drawable for the thumbnail URL.
                loadImageRequest(
                    TrackableCoilUrl(url = series.curriculum.thumbnailImageUrl, fallbackDrawable = R.drawable.no_cover, uniqueRequestSource = "group-coaching-series-id:${series.id}"),
                    ActionDispatcher(13)
                )
            }

            (views.h as TextView).text = series.curriculum.title

            (views.e as TextView).text = series.curriculum.description

            val cohortText = views.g as TextView
            // Only the first cohort is read. With a 30-minute session, R.string.available is
            // formatted with the weekly label and the plural minutes text for 30. With an empty
            // cohort list, only the weekly label is shown.
            series.groupCoachingCohort.firstOrNull()?.let { cohort ->
                cohortText.text = context.getString(
                    R.string.available,
                    context.getString(R.string.weekly),
                    context.resources.getQuantityString(R.plurals.minutes_plural, cohort.sessionDurationMinutes, cohort.sessionDurationMinutes)
                )
            } ?: run {
                cohortText.text = context.getString(R.string.weekly)
            }

            // The ClickHandler receives the holder, series and position, so every bind replaces
            // the listener with one tied to the item now shown.
            ViewUtils2.setClickListener(views.c as ConstraintLayout, false, ClickHandler(holder, series, position, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupCoachingSeriesViewHolder(parent, resourceClickListener)
    }
}
