/*
 * Turns a chart x value into a month and day label for the line chart. Only x values that match an
 * entry's x get a label, which comes from the score at position x minus one.
 */
package app.insights.model

import C6.d_2
import j3.Who5Score
import app.parcel.ChartEntry
import co.zenrivel.zenrivel.R
import com.github.mikephil.charting.charts.LineChart
import org.joda.time.LocalDateTime

internal class ChartDateFormatter(
    private val dayIndices: ArrayList<ChartEntry>,
    private val dates: List<Who5Score>,
    private val chart: LineChart
) :
    d_2() {
    override fun a(value: Float): String {
        val index = value.toInt()
        // The list is rebuilt from every entry's x on each call, and fractional x values are
        // truncated the same way as the incoming value.
        val indices = dayIndices.map { it.x.toInt() }
        return if (index in indices) {
            // Entry x values are treated as 1-based positions into dates. For example, value 3.0
            // with an entry at x 3 reads dates[2].
            val item = dates[index - 1]
            val dateTime = LocalDateTime(item.submittedAt)

            chart.context.getString(
                R.string.insights_chart_date_tooltip,
                dateTime.monthOfYear().get(),
                dateTime.dayOfMonth().get()
            )
        } else ""
    }
}
