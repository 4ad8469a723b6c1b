/*
 * Gives the reports screen its paging source, which is the assessment repository's cache fetched
 * once at construction. It also holds the report-opening event and the analytics used when
 * tracking clicks.
 */
package reports

import analytics.Analytics
import analytics.Analytics2
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.ui.mvvm.PageableViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.data.PageableDataRepository

class ReportsViewModel : PageableViewModel() {
    val navigationEvent = SingleLiveEvent<OpenReportNavigationEvent>()
    private val reports: PageableDataRepository<*> = ServiceLocator2.getService().assessmentRepository.cache

    override fun getDataSource(): PageableDataRepository<*> = reports
    val analytics: Analytics = Analytics2.analytics
}
