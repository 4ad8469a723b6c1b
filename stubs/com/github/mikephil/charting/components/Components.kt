// Stand-in for MPAndroidChart (not served by any registry here): the chart parts the app switches
// on and off, and the axis a data set is drawn against.
package com.github.mikephil.charting.components

class Legend {
    var isEnabled = true
}

class Description {
    var isEnabled = true
}

class YAxis {
    enum class AxisDependency { LEFT }
}
