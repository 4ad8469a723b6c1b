package com.google.android.gms.internal.mlkit_vision_common

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import j3.WellBeingInsightsData

/** The WHO-5 score history chart. */
object u3_2 {
    /** Shows [data]'s scores in date order, one point per score. */
    @JvmStatic
    fun b(chart: LineChart, data: WellBeingInsightsData) {
        val entries = data.sortedWho5Scores.mapIndexed { index, score -> Entry(index.toFloat(), score.score.toFloat()) }
        chart.data = LineData(LineDataSet(entries, null))
    }
}
