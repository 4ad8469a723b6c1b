/*
 * Gives typed access to the whole_person_insights layout. Its single factory, inflate, creates the
 * view tree, attaches it if asked, and fills the binding's fields by position from findViewById on
 * the root. Seven small holder classes each wrap one or a few of those views, so related views
 * travel together. There is no separate bind function, so a binding can only come from a fresh
 * inflation.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.discover.HorizontalCardListView
import co.zenrivel.zenrivel.insights.views.InsightsTopTraitsView
import co.zenrivel.zenrivel.insights.views.PersonaView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

/**
 * View binding of layout whole_person_insights: the member's persona, strengths and growth areas,
 * the micro assessment card and the recommended resources.
 */
class WholePersonInsightsBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: BuToolbar,
    @JvmField val header: TextView,
    @JvmField val progressBar: View,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val contentContainer: LinearLayout,
    @JvmField val wpaIncompleteSection: WpaIncompleteSection,
    @JvmField val insightsContainer: LinearLayout,
    @JvmField val clusterView: PersonaView,
    @JvmField val strengthsSection: TraitsSection,
    @JvmField val devAreasSection: TraitsSection,
    @JvmField val wpmReportButton: Button,
    @JvmField val fullScreenButton: Button,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val card: Card,
    @JvmField val activitiesProgress: View,
    @JvmField val activitiesSection: Section,
    @JvmField val cardList: CardList,
    @JvmField val takeAssessmentPrompt: Prompt,
    @JvmField val emptyLayout: LinearLayout,
    @JvmField val footer: Footer,
) : ViewBinding {
    override fun getRoot(): View = rootView

    class WpaIncompleteSection(@JvmField val wpaIncompleteCard: View)
    /**
     * One class serves two sections: strengthsSection and devAreasSection each wrap their own
     * InsightsTopTraitsView, found under wpi_strengths and wpi_dev_areas.
     */
    class TraitsSection(@JvmField val traitsView: InsightsTopTraitsView)
    class Card(@JvmField val root: View)
    class Section(@JvmField val container: View)
    class CardList(@JvmField val horizontalCardList: HorizontalCardListView)
    /**
     * The only holder with several views, filled in order from wpi_prompt, wpi_prompt_message and
     * wpi_prompt_button.
     */
    class Prompt(@JvmField val container: View, @JvmField val message: TextView, @JvmField val button: Button)
    class Footer(@JvmField val button: Button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WholePersonInsightsBinding {
            // If parent is given, it supplies only the root's layout parameters here; the next
            // line does the attaching, and only when attachToParent is true and parent is not
            // null.
            val view = inflater.inflate(R.layout.whole_person_insights, parent, false)
            if (attachToParent) parent?.addView(view)
            // Arguments are matched by position, so a new view must be inserted at its parameter's
            // place. Each findViewById's type comes from the parameter or holder field it fills.
            // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
            return WholePersonInsightsBinding(
                view as LinearLayout,
                view.findViewById(R.id.wpi_toolbar),
                view.findViewById(R.id.wpi_header),
                view.findViewById(R.id.wpi_progress_bar),
                view.findViewById(R.id.wpi_scroll_view),
                view.findViewById(R.id.wpi_content_container),
                WpaIncompleteSection(view.findViewById(R.id.wpi_incomplete_card)),
                view.findViewById(R.id.wpi_insights_container),
                view.findViewById(R.id.wpi_cluster_view),
                TraitsSection(view.findViewById(R.id.wpi_strengths)),
                TraitsSection(view.findViewById(R.id.wpi_dev_areas)),
                view.findViewById(R.id.wpi_report_button),
                view.findViewById(R.id.wpi_full_screen_button),
                view.findViewById(R.id.wpi_content_layout),
                Card(view.findViewById(R.id.wpi_card)),
                view.findViewById(R.id.wpi_activities_progress),
                Section(view.findViewById(R.id.wpi_activities_section)),
                CardList(view.findViewById(R.id.wpi_card_list)),
                Prompt(
                    view.findViewById(R.id.wpi_prompt),
                    view.findViewById(R.id.wpi_prompt_message),
                    view.findViewById(R.id.wpi_prompt_button),
                ),
                view.findViewById(R.id.wpi_empty_layout),
                Footer(view.findViewById(R.id.wpi_footer_button)),
            )
        }
    }
}
