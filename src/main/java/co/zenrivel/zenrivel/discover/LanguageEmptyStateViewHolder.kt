/*
 * Inflates the language empty-state row, checks that its required views exist, fills the subtitle
 * with the default locale's language name and forwards manage button taps to the supplied action.
 * All setup runs once at construction and no bind method exists, so the row shows the same content
 * wherever it is placed.
 */
package co.zenrivel.zenrivel.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.LocaleUtils
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import viewutils.setClickListener

/**
 * ViewHolder for the language empty state shown when no coaching experiences
 * are available for the user's selected language.
 */
class LanguageEmptyStateViewHolder(
    parent: ViewGroup,
    val languageEmptyStateManageClickListener: DiscoverFragmentAction
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_discover_language_empty_state, parent, false)
) {

    init {
        itemView.run {
            // Names the missing view's resource so a layout lacking a required view fails at
            // construction.
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

            // The illustration and bottom text are only checked for presence; no reference to them
            // is kept.
            J2_2.a(R.id.iv_illustration, this) as ImageView? ?: missingView(R.id.iv_illustration)
            val button = J2_2.a(R.id.btn_manage_header_buttons, this) as RoundedButton?
                ?: missingView(R.id.btn_manage_header_buttons)
            J2_2.a(R.id.tv_bottom_text, this) as TextView? ?: missingView(R.id.tv_bottom_text)
            val subtitle = J2_2.a(R.id.tv_subtitle_big_text, this) as TextView?
                ?: missingView(R.id.tv_subtitle_big_text)
            subtitle.text = parent.context.getString(
                R.string.your_selected_language_isnt_available_in_coaching,
                LocaleUtils.getDefaultLocale().displayLanguage
            )
            // Each tap calls the action with no arguments.
            button.setClickListener(false) {
                languageEmptyStateManageClickListener()
            }
        }
    }
}
