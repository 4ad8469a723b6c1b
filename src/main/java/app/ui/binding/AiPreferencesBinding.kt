/*
 * Binds the AI preferences layout. inflate always inflates the layout unattached and adds the view
 * itself, then bind looks up each child by id and fails at once if any is missing. Callers reach
 * the switches, learn-more texts and loading indicator through the public fields.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.material.switchmaterial.SwitchMaterial

/** Binding of layout ai_preferences: the AI preferences (call recording consent, AI personalization). */
class AiPreferencesBinding(
    val rootView: LinearLayout,
    val toolbar: BuToolbar,
    val sessionInsightsSwitch: SwitchMaterial,
    val sessionInsightsLearnMore: TextView,
    val personalizedSwitch: SwitchMaterial,
    val personalizedLearnMore: TextView,
    val personalizedAiConsentDescription: TextView,
    val aiPreferencesGroup: LinearLayout,
    val loadingIndicator: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AiPreferencesBinding {
            // Passing false makes inflate return the layout's own root, which bind needs; the
            // parent still supplies the layout params.
            val view = inflater.inflate(R.layout.ai_preferences, parent, false)
            // With a null parent, the view is simply not attached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be the LinearLayout the layout declares; any other root throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): AiPreferencesBinding = AiPreferencesBinding(
            rootView = view as LinearLayout,
            toolbar = find(view, R.id.toolbar),
            sessionInsightsSwitch = find(view, R.id.session_insights_switch),
            sessionInsightsLearnMore = find(view, R.id.session_insights_learn_more),
            personalizedSwitch = find(view, R.id.personalized_switch),
            personalizedLearnMore = find(view, R.id.personalized_learn_more),
            personalizedAiConsentDescription = find(view, R.id.personalized_ai_consent_description),
            aiPreferencesGroup = find(view, R.id.ai_preferences_group),
            loadingIndicator = find(view, R.id.loading_indicator),
        )

        /**
         * A missing id throws NullPointerException naming the id's resource, so a layout that
         * drops a view fails here rather than later.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
