/*
 * Holds the views of the coaching type screen. inflate creates the layout detached, and bind
 * resolves each child by ID, throwing on the first one that is absent. The toolbar slot does not
 * store the found view itself; it stores what v_2.d returns for it. The properties are @JvmField,
 * so Java reads them as fields.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import com.google.common.reflect.v_2

/** Binding of layout coaching_type: a coaching type explained, with its toolbar, image, texts and button. */
class CoachingTypeBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val toolbar: v_2,
    @JvmField val progressBar: ProgressBar,
    @JvmField val loadingIndicator: TextView,
    @JvmField val scrollView: ScrollView,
    @JvmField val image: ImageView,
    @JvmField val imageView: ImageView,
    @JvmField val labelText: TextView,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val endDateText: TextView,
    @JvmField val descriptionText: TextView,
    @JvmField val useCasesContainer: LinearLayout,
    @JvmField val sessionOptionsContainer: LinearLayout,
    @JvmField val disclaimerText: TextView,
    @JvmField val primaryButtonText: TextView,
    @JvmField val button: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CoachingTypeBinding {
            // attachToRoot is false, so the only attach step is the addView below. That step is
            // skipped when attachToParent is false or parent is null.
            val view = inflater.inflate(R.layout.coaching_type, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root cast runs first, then the toolbar. find resolves R.id.toolbar before v_2.d is
         * called, so a missing toolbar throws the usual NullPointerException naming it, and d is
         * never reached.
         */
        @JvmStatic
        fun bind(view: View): CoachingTypeBinding = CoachingTypeBinding(
            rootView = view as LinearLayout,
            toolbar = v_2.d(find(view, R.id.toolbar)),
            progressBar = find(view, R.id.progress_bar),
            loadingIndicator = find(view, R.id.loading_indicator),
            scrollView = find(view, R.id.scroll_view),
            image = find(view, R.id.image),
            imageView = find(view, R.id.image_view),
            labelText = find(view, R.id.label_text),
            titleText = find(view, R.id.title_text),
            subtitleText = find(view, R.id.subtitle_text),
            endDateText = find(view, R.id.end_date_text),
            descriptionText = find(view, R.id.description_text),
            useCasesContainer = find(view, R.id.use_cases_container),
            sessionOptionsContainer = find(view, R.id.session_options_container),
            disclaimerText = find(view, R.id.disclaimer_text),
            primaryButtonText = find(view, R.id.primary_button_text),
            button = find(view, R.id.button),
        )

        /**
         * T comes from the parameter that each result feeds. For the toolbar, that is the
         * parameter type of v_2.d rather than a property type.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
