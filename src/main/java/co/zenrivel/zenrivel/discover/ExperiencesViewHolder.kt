package co.zenrivel.zenrivel.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.c_2
import co.zenrivel.zenrivel.R
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import app.experiences.ExperienceAdapter

/**
 * ViewHolder for displaying a featured experiences section on the Discover screen.
 *
 * Features:
 * - Horizontal scrolling list of experience cards
 * - Section title
 * - Experience adapter for experience card rendering
 *
 * @property experiencesClickListener Listener for experience clicks
 * @param parent ViewGroup containing this ViewHolder
 */
class ExperiencesViewHolder(
    parent: ViewGroup,
    val experiencesClickListener: DiscoverEventObserver
) : StatefulViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.experiences_list_view, parent, false)
) {
    private val binding: c_2
    private val adapter: ExperienceAdapter

    init {
        // The helper returns Nothing, so each "?: missingView(id)" leaves a non-null view. The
        // exception message names the resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        // Every view of the layout is required: the list, its title and two guidelines
        val experiencesList = J2_2.a(2131362684, itemView) as RecyclerView? ?: missingView(2131362684)
        // The result is unused. The lookup only makes a layout mismatch fail at creation rather
        // than later.
        J2_2.a(2131362685, itemView) as TextView? ?: missingView(2131362685)
        J2_2.a(2131363118, itemView) as Guideline? ?: missingView(2131363118)
        J2_2.a(2131363760, itemView) as Guideline? ?: missingView(2131363760)
        // binding and adapter are vals assigned once here. recyclerView reads binding, so it must
        // not be used before init completes.
        binding = c_2(25, itemView as ConstraintLayout, experiencesList)
        // Kind 0 forwards each experience click to experiencesClickListener.
        adapter = ExperienceAdapter(DiscoverCallbackHandler(this, 0))
        experiencesList.run {
            adapter = this@ExperiencesViewHolder.adapter
        }
    }

    override val recyclerView: RecyclerView
        get() = binding.d as RecyclerView

    /**
     * Binds experience data to the ViewHolder.
     *
     * @param item Section containing the list of experiences to display
     */
    override fun bindContent(item: Any?) {
        // Any section other than Experiences throws ClassCastException here.
        item as ExperiencesSection
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(item.experiences as List<CoachingExperience>)
    }
}
