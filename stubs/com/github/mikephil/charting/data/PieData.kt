// Stand-in for MPAndroidChart (not served by any registry here): the slices of a pie chart.
package com.github.mikephil.charting.data

class PieEntry(val value: Float)

class PieDataSet(val entries: List<PieEntry>, val label: String?) {
    var colors: List<Int> = emptyList()
    var sliceSpace = 0f
    private var valuesDrawn = true

    fun setDrawValues(enabled: Boolean) {
        valuesDrawn = enabled
    }
}

class PieData(val dataSet: PieDataSet)
