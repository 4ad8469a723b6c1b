// Stand-in for MPAndroidChart (not served by any registry here): the line chart view. It draws its
// data set's points joined by a line, scaled to fill the view; it does not animate or react to
// touch.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.data.LineData

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var data: LineData? = null
        set(value) { field = value; invalidate() }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dataSet = data?.dataSet ?: return
        val entries = dataSet.entries
        if (entries.isEmpty()) return
        val minX = entries.minOf { it.x }
        val maxX = entries.maxOf { it.x }
        val minY = entries.minOf { it.y }
        val maxY = entries.maxOf { it.y }
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        val path = Path()
        entries.forEachIndexed { i, e ->
            val px = paddingLeft + if (maxX > minX) (e.x - minX) / (maxX - minX) * w else w / 2
            val py = paddingTop + if (maxY > minY) h - (e.y - minY) / (maxY - minY) * h else h / 2
            if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
        }
        linePaint.color = dataSet.color
        canvas.drawPath(path, linePaint)
    }
}
