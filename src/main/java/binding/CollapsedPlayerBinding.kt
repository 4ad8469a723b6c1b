/*
 * Inflates the collapsed player tile straight into a parent and binds its thumbnail, texts,
 * controls container, play and pause icons and loading indicator. The parent itself becomes the
 * binding's root, and each child is found by searching the parent after inflation.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout collapsed_player, inflated into its parent: the story player's collapsed tile. */
class CollapsedPlayerBinding(
    private val rootView: ViewGroup,
    @JvmField val thumbnail: ImageView,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val container: ViewGroup,
    @JvmField val playButton: ImageView,
    @JvmField val pauseButton: ImageView,
    @JvmField val loadingIndicator: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CollapsedPlayerBinding {
            // The two-argument inflate attaches to the non-null parent, which is why the lookups
            // below search parent rather than a returned root.
            inflater.inflate(R.layout.collapsed_player, parent)
            return CollapsedPlayerBinding(
                parent,
                find(parent, R.id.collapsed_player_thumbnail),
                find(parent, R.id.collapsed_player_title),
                find(parent, R.id.collapsed_player_subtitle),
                find(parent, R.id.collapsed_player_controls),
                find(parent, R.id.collapsed_player_play),
                find(parent, R.id.collapsed_player_pause),
                find(parent, R.id.collapsed_player_loading),
            )
        }

        /**
         * Throws on the first missing id with its resource name; since the search covers all of
         * parent, another child of parent carrying one of these ids could be found instead.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
