/*
 * Binds an explore resource card's logo, texts, verb icon and save toggle by looking up a fixed id
 * list inside the given view, which itself becomes the root.
 */
package bindings

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.buttons.SaveToggleView

/** View binding of layout explore_resource_item: one explore resource card's content. */
class ExploreResourceItemBinding(
    private val rootView: View,
    val logoImage: AppCompatImageView,
    val sourceText: TextView,
    val titleText: TextView,
    val descriptionText: TextView,
    val verbIcon: AppCompatImageView,
    val durationText: TextView,
    val saveToggle: SaveToggleView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ExploreResourceItemBinding {
            // Positions in this array must match the casts below: index 0 becomes logoImage and
            // index 6 the SaveToggleView, so reordering ids breaks the casts.
            val ids = intArrayOf(
                R.id.explore_logo_image, R.id.explore_source_text, R.id.explore_title_text,
                R.id.explore_description_text, R.id.explore_verb_icon, R.id.explore_duration_text,
                R.id.explore_save_toggle
            )
            // map stops at the first missing id with a NullPointerException naming it; the type
            // casts run only after all seven views are found.
            val views = ids.map { id ->
                view.findViewById<View>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            return ExploreResourceItemBinding(
                view,
                views[0] as AppCompatImageView,
                views[1] as TextView,
                views[2] as TextView,
                views[3] as TextView,
                views[4] as AppCompatImageView,
                views[5] as TextView,
                views[6] as SaveToggleView
            )
        }
    }
}
