/*
 * Inflates layout_persona_chip directly into a given parent and binds the persona image, subtitle
 * and title found there. The parent itself serves as the root, so the binding holds no view of its
 * own besides the three children.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout layout_persona_chip, inflated into its parent: the persona's image, name and description. */
class LayoutPersonaChipBinding(
    private val rootView: ViewGroup,
    @JvmField val personaImage: ImageView,
    @JvmField val subtitle: TextView,
    @JvmField val title: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LayoutPersonaChipBinding {
            // With a non-null root and no attach flag, this inflate overload adds the inflated
            // views to parent. That is why the lookups below search parent.
            inflater.inflate(R.layout.layout_persona_chip, parent)
            return LayoutPersonaChipBinding(
                parent,
                find(parent, R.id.persona_image),
                find(parent, R.id.persona_subtitle),
                find(parent, R.id.persona_title),
            )
        }

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
