/*
 * Handles both steps of opening a report. A click on an assessment records a VIEW_FULL_REPORT
 * press and, if the assessment has a report link, posts an OpenReportNavigationEvent to the
 * model's navigationEvent. A kind-0 instance takes such an event and navigates with the URL under
 * LINK_KEY and a null TITLE_KEY.
 */
package reports

import analytics.Analytics2
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.core.os.bundleOf
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.insights.reports.ReportsFragment
import co.zenrivel.zenrivel.models.Assessment
import co.zenrivel.zenrivel.utils.setDefaultNavAnimations
import app.functions2.k_2

// Kind 0 opens the report of a navigation event; any other kind handles a click on an assessment
class ReportsCallback(
    val fragment: ReportsFragment,
    val kind: Int
) : k_2<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // A null event passes this cast and is skipped by the check below, while any other
                // type throws here.
                val event = data as OpenReportNavigationEvent?
                if (event is OpenReportNavigationEvent) {
                    val reportUrl = event.reportUrl
                    val navController = fragment.findNavController()
                    val args = bundleOf("LINK_KEY" to reportUrl, "TITLE_KEY" to null)
                    navController.navigate(2131363643, args, navOptions { setDefaultNavAnimations() })
                }
            }
            else -> {
                val viewModel = fragment.model
                // Throws if the clicked item is not an Assessment.
                val assessment = data as Assessment
                Analytics2.track(
                    viewModel.analytics,
                    ButtonPressed(
                        ButtonName.VIEW_FULL_REPORT,
                        PageName.MEMBER_INSIGHTS_REPORTS
                    )
                )
                // The press is tracked even when the link is null; in that case no event is
                // posted.
                assessment.links.report.href?.let {
                    viewModel.navigationEvent.value = OpenReportNavigationEvent(it)
                }
            }
        }
    }
}
