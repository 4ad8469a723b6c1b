/*
 * Holds a container view and finds its month_year TextView once, at construction.
 */
package schedule

import app.util.StringValuesHolder

import android.view.View
import android.widget.TextView

import co.zenrivel.zenrivel.R

class TextViewHolder(container: View) : StringValuesHolder(container) {
    val textView: TextView = container.findViewById(R.id.month_year)
}
