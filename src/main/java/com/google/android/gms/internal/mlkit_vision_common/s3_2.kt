/*
 * Sets up the chart as a fixed, untouchable ring and then gives it a two-slice data set built from
 * the one score; b sets style and data in the same call, so calling it again redraws the ring for
 * a new score.
 */
package com.google.android.gms.internal.mlkit_vision_common

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import co.zenrivel.zenrivel.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

/** Draws a sub-dimension score as a ring chart: the score in the centre, the ring filled to the score out of 100. */
object s3_2 {
    private const val MAX_SCORE = 100

    @JvmStatic
    fun b(chart: PieChart, score: Int, context: Context) {
        with(chart) {
            centerText = score.toString()
            legend.isEnabled = false
            description.isEnabled = false
            setHighlightPerTapEnabled(false)
            isRotationEnabled = false
            // The hole is 80 percent of the chart's radius, which leaves a thin ring around the
            // centre text.
            holeRadius = 80f
            setDrawHoleEnabled(true)
            setTouchEnabled(false)
            setCenterTextColor(ContextCompat.getColor(context, R.color.gray_dark))
        }
        // The second slice is what remains to MAX_SCORE, so a score of 72 gives slices of 72 and
        // 28.
        val dataSet = PieDataSet(
            listOf(PieEntry(score.toFloat()), PieEntry((MAX_SCORE - score).toFloat())),
            null,
        ).apply {
            setDrawValues(false)
            // Colours go to the slices in order: the score in the theme colour, and the rest in
            // gray_dark at alpha 64 of 255 as a faint track.
            colors = listOf(
                ContextCompat.getColor(context, R.color.theme_primary),
                ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.gray_dark), 64),
            )
        }
        chart.data = PieData(dataSet)
    }
}
