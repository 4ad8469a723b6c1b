package timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The attachment row's views as the timeline holder reads them. */
class AsyncCoachingTimelineItemBinding(
    private val rootView: ConstraintLayout,
    val headline: TextView,
    val title: TextView,
    val footer: TextView,
    val timelineDotAlternate: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
