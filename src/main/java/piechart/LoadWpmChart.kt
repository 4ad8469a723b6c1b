/*
 * Draws a score as a two-slice ring with no legend, description, rotation or touch. One slice
 * holds the score and the other holds the rest of 100, and the score is also written in the hole.
 */
package piechart

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import co.zenrivel.zenrivel.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

/** Shows a whole-person score out of 100 as a ring with the score in its hole. */
fun PieChart.loadWpmChart(score: Int, context: Context) {
    legend.isEnabled = false
    description.isEnabled = false
    isRotationEnabled = false
    setTouchEnabled(false)
    setHighlightPerTapEnabled(false)
    setDrawHoleEnabled(true)
    holeRadius = 80f
    centerText = score.toString()
    // The second slice is 100 minus the score, floored at 0. A score of 72 gives 72 and 28, while
    // 120 gives 120 and 0, so the ring is all score.
    data = PieData(
        PieDataSet(listOf(PieEntry(score.toFloat()), PieEntry((100 - score).coerceAtLeast(0).toFloat())), null).apply {
            colors = listOf(ContextCompat.getColor(context, R.color.wpm_chart_score), Color.LTGRAY)
            setDrawValues(false)
        }
    )
}
