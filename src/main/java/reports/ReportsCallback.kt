package reports

import T1.C_2
import analytics.Analytics2
import androidx.compose.material3.b_2
import androidx.core.os.bundleOf
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.insights.reports.ReportsFragment
import co.zenrivel.zenrivel.models.Assessment
import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2
import app.functions2.k_2

// Kind 0 opens the report of a navigation event; any other kind handles a click on an assessment
class ReportsCallback(
    val fragment: ReportsFragment,
    val kind: Int
) : k_2<Any?, Unit> {
    /**
     * The type of data depends on kind: a nullable OpenReportNavigationEvent for 0, an Assessment
     * otherwise. Any other type throws ClassCastException.
     */
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // A null event is ignored and nothing is opened.
                val event = data as OpenReportNavigationEvent?
                if (event is OpenReportNavigationEvent) {
                    val reportUrl = event.reportUrl
                    val navController = L_2.a(fragment)
                    // The title is passed as null and only the link is given.
                    val args = bundleOf("LINK_KEY" to reportUrl, "TITLE_KEY" to null)
                    val optionsBuilder = C_2()
                    b_2.x(optionsBuilder)
                    val builder = optionsBuilder.a
                    builder.a = optionsBuilder.b
                    builder.b = optionsBuilder.c
                    builder.c = optionsBuilder.d
                    builder.d = false
                    builder.e = optionsBuilder.e
                    navController.b(2131363643, args, builder.a())
                }
            }
            else -> {
                val viewModel = fragment.viewModel
                val assessment = data as Assessment
                // The press is tracked before the link is checked, so assessments without a report
                // link still count as clicks.
                Analytics2.track(
                    viewModel.analytics,
                    ButtonPressed(
                        ButtonName.VIEW_FULL_REPORT,
                        PageName.MEMBER_INSIGHTS_REPORTS
                    )
                )
                // With no report link, no navigation event is posted.
                assessment.links.report.href?.let {
                    viewModel.navigationEvent.value = OpenReportNavigationEvent(it)
                }
            }
        }
    }
}
