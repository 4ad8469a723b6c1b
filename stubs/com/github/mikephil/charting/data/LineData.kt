// Stand-in for MPAndroidChart (not served by any registry here): the points of a line chart.
package com.github.mikephil.charting.data

class Entry(val x: Float, val y: Float)

class LineDataSet(val entries: List<Entry>, val label: String?) {
    var color: Int = 0xFF39A6FF.toInt()
}

class LineData(val dataSet: LineDataSet)
